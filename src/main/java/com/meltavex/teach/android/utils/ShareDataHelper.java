/*
 * Keeps a cached share template JSON up to date and turns it into a ShareInfoData.
 * requestShareTemplet compares the version stored under the "shareTemplet" setting with the
 * server. When the server reports a change, refreshTemplet downloads the template, writes the
 * whole response to a "shareData" file through a temp file, and only then records the new version.
 * getShareInfo reads that cached file first, falls back to a bundled asset, and parses the "data"
 * object of whichever one loads.
 */
package com.meltavex.teach.android.utils;

import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.android.share.ShareInfoData;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.SettingManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareDataHelper {
	
	/**
	 * Holder idiom: the instance is created when getInstance first touches this class, and JVM
	 * class initialization makes that creation happen once.
	 */
	private static class ShareDataHelperHolder {
		static final ShareDataHelper instance = new ShareDataHelper();
		
		private ShareDataHelperHolder() {}
	}
	
	ShareDataHelper() {}
	
	public static ShareDataHelper getInstance() {
		return ShareDataHelperHolder.instance;
	}
	
	/**
	 * The server decides whether the template changed; a non-zero data "code" starts
	 * refreshTemplet with the locally stored version.
	 */
	public void requestShareTemplet() {
		final int templetVersion = SettingManager.getInstance().getIntSetting("shareTemplet");
		ServiceProvider.getDataVersion("shareTemplet", templetVersion, new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				if(!(response instanceof JsonObject)) return;
				JsonObject result = (JsonObject) response;
				if(!ServiceError.isSuccess(result)) 
					return;
				JsonObject data = result.getJsonObject("data");
				boolean updateVersionCode = false;
				if((int) data.getNum("code") != 0){
					updateVersionCode = true;
				}
				if(updateVersionCode){
					refreshTemplet(templetVersion);
				}
			}
		});
	}
	
	/**
	 * Downloads the template and caches it, unless its dataType is not "shareTemplet" or its
	 * version equals the one the check started with.
	 */
	final void refreshTemplet(final int oldTemplateVersion) {
		ServiceProvider.getShareTemplet(new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				if(!(response instanceof JsonObject)) return;
				JsonObject result = (JsonObject) response;
				if(!ServiceError.isSuccess(result))
					return;
				
				JsonObject data = result.getJsonObject("data");
				int version = (int) data.getNum("version");
				if(!"shareTemplet".equals(data.getString("dataType"))) 
					return;
				
				if(oldTemplateVersion == version){
					return;
				}
				
				// The version is stored only after writeShareData returns, so an IOException
				// leaves the old version in settings.
				try {
					// Saves the full response, envelope included, which is why parseShareInfo
					// later reads its "data" member.
					writeShareData(response.toJsonString());
					SettingManager.getInstance().putIntSetting("shareTemplet", version);
				} catch (IOException e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Returns null only when neither the cache file nor the asset yields parseable JSON; an
	 * IOException or an empty cache moves on to the asset.
	 */
	public ShareInfoData getShareInfo() {
		// read local cache
		// fallback read from asset
		try {
			String sharedata = readShareDataFile("shareData");
			if(!TextUtils.isEmpty(sharedata)){
				JsonObject jsonData = JsonObject.parse(sharedata);
				if(jsonData != null){
					ShareInfoData shareInfoData = parseShareInfo(jsonData);
					return shareInfoData;
				}
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		try {
			String sharedata = readAssetText("defaultshareData");
			if(!TextUtils.isEmpty(sharedata)){
				JsonObject jsonData = JsonObject.parse(sharedata);
				if(jsonData != null){
					ShareInfoData shareInfoData = parseShareInfo(jsonData);
					return shareInfoData;
				}
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A JSON object without "data" still yields a new, unloaded ShareInfoData rather than null.
	 */
	private ShareInfoData parseShareInfo(JsonObject json) {
		ShareInfoData shareInfo = new ShareInfoData();
		JsonObject data = json.getJsonObject("data");
		if(data != null){
			shareInfo.loadFromJson(data);
		}
		return shareInfo;
	}
	
	private static String readAssetText(String path) throws IOException {
		byte[] buffer = new byte[1024];
		InputStream is = TeachApplication.getInstance().getAssets().open(path);
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		try {
		while(true) {
			int readSize = is.read(buffer);
			if(readSize >= 0) {
				os.write(buffer, 0, readSize);
			} else {
				break;
			}
		}
		} finally {
			is.close();
		}
		// Decoding once, after all chunks are collected, keeps a multi-byte UTF-8 character that
		// is split across two 1024-byte reads intact.
		return new String(os.toByteArray(), "UTF-8");
	}
	
	/**
	 * A missing or unreadable file gives an empty string, which getShareInfo treats as no cache.
	 */
	private static String readShareDataFile(String dataFile) throws IOException{
		final String appCacheDir = AppMethods.getDirPath("shareData");
		final String path = appCacheDir + "/" + dataFile;
		File f = new File(path);
		if(f.exists() && f.canRead()) {
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
			InputStream is = new FileInputStream(f);
			try {
			while(true) {
				int readSize = is.read(buffer);
				if(readSize >= 0)
					os.write(buffer, 0, readSize);
				else
					break;
			}
			} finally {
				is.close();
			}

			return new String(os.toByteArray(), "UTF-8");
		}
		return "";
	}
	
	/**
	 * Writes to shareData.tmp first and deletes the live file only after that write completes, so
	 * a failed write leaves the previous cache in place. The path must match the one
	 * readShareDataFile builds from "shareData".
	 */
	final void writeShareData(final String jsonData) throws IOException{
		final String appCacheDir = AppMethods.getDirPath("shareData");
		final String path = appCacheDir + "/shareData";
		final String tmpPath = appCacheDir + "/shareData.tmp";
		Methods.deleteFile(tmpPath);
		OutputStream os = new FileOutputStream(tmpPath);
		try {
			os.write(jsonData.getBytes("UTF-8"));
		} finally {
			os.close();
		}
		
		Methods.deleteFile(path);
		Methods.copyFile(tmpPath, path, true);
		Methods.deleteFile(tmpPath);
	}
}
