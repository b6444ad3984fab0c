package com.meltavex.teach.teacher.utils;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.personal.CourseClassificationInfo;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The course classifications a teacher picks courses from. Like the district tree, they are read
 * from a cached download, else from the bundled asset, and the cache is refreshed when the server
 * reports a different version of the data type "course".
 */
public class CoursesDataHelper {
    private static final String DATA_TYPE = "course";
    private static final String CACHE_DIR = "allCourses";
    private static final String CACHE_FILE = "allCourses";
    private static final String ASSET_FILE = "defaultAllCourses";

    CoursesDataHelper() {}

    /**
     * Holder idiom: the JVM creates the instance on first access, once and thread-safely.
     */
    private static class CoursesDataHelperHolder {
        static final CoursesDataHelper instance = new CoursesDataHelper();
    }

    public static CoursesDataHelper getInstance() {
        return CoursesDataHelperHolder.instance;
    }

    /**
     * Asks the server whether the local version is current; when it is not, downloads all courses
     * and stores them for later loadCourses calls. Nothing is reported back.
     */
    public void checkForUpdates() {
        final int localVersion = SettingManager.getInstance().getIntSetting(DATA_TYPE);
        ServiceProvider.getDataVersion(DATA_TYPE, localVersion, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonObject data = jsonObject.getJsonObject("data");
                        // A nonzero code means the server has another version.
                        if (data != null && data.getNum("code") != 0) {
                            fetchCourses(localVersion);
                        }
                    }
                }
            }
        });
    }

    /**
     * The response is stored whole only when its dataType is "course" and its version differs from
     * localVersion; the version is recorded after the file is written.
     */
    final void fetchCourses(final int localVersion) {
        ServiceProvider.getAllCourses(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonObject data = jsonObject.getJsonObject("data");
                        if (data == null) {
                            return;
                        }
                        int newDataVersion = (int) data.getNum("version");
                        if (DATA_TYPE.equals(data.getString("dataType")) && localVersion != newDataVersion) {
                            try {
                                saveCourses(response.toJsonString());
                                SettingManager.getInstance().putIntSetting(DATA_TYPE, newDataVersion);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes a temp file first, so a failed write leaves the current file in place.
     */
    final void saveCourses(String jsonString) throws IOException {
        String cacheDir = AppMethods.getDirPath(CACHE_DIR);
        String tempFilePath = cacheDir + "/" + CACHE_FILE + ".tmp";
        String coursesFilePath = cacheDir + "/" + CACHE_FILE;
        Methods.deleteFile(tempFilePath);
        OutputStream os = new FileOutputStream(tempFilePath);
        try {
            os.write(jsonString.getBytes("UTF-8"));
        } finally {
            os.close();
        }

        Methods.deleteFile(coursesFilePath);
        Methods.copyFile(tempFilePath, coursesFilePath, true);
        Methods.deleteFile(tempFilePath);
    }

    /**
     * CourseClassificationInfo items from the cache, else from the bundled asset. A source that is
     * missing, unparsable or empty is skipped; null when neither gives any.
     */
    public List loadCourses() {
        List classifications = parseCourses(readCachedFile());
        if (classifications.isEmpty()) {
            classifications = parseCourses(readAssetFile());
        }
        return classifications.isEmpty() ? null : classifications;
    }

    /**
     * Expects {"data": {"classifications": [...]}}, each element one classification. Anything else
     * gives an empty list.
     */
    private List parseCourses(String json) {
        List classifications = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return classifications;
        }
        JsonObject jsonObject = JsonObject.parse(json);
        if (jsonObject == null || !jsonObject.containsKey("data")) {
            return classifications;
        }
        JsonObject data = jsonObject.getJsonObject("data");
        JsonArray array = data == null ? null : data.getJsonArray("classifications");
        if (array == null) {
            return classifications;
        }
        for (int i = 0; i < array.size(); i++) {
            CourseClassificationInfo info = new CourseClassificationInfo();
            info.parseJson((JsonObject) array.get(i));
            classifications.add(info);
        }
        return classifications;
    }

    private static String readCachedFile() {
        File f = new File(AppMethods.getDirPath(CACHE_DIR), CACHE_FILE);
        return f.canRead() ? new String(Methods.readFileBytes(f.getPath()), Charset.forName("UTF-8")) : "";
    }

    private static String readAssetFile() {
        try {
            AssetManager assetManager = TeachApplication.getInstance().getAssets();
            return readAll(assetManager.open(ASSET_FILE));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * All bytes are collected before decoding, so a UTF-8 character split between reads stays
     * whole.
     */
    private static String readAll(InputStream is) throws IOException {
        try {
            byte[] buf = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            int len;
            while ((len = is.read(buf)) >= 0) {
                bos.write(buf, 0, len);
            }
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            is.close();
        }
    }
}
