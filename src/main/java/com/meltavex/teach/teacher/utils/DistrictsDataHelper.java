/*
 * Supplies the administrative-district tree, preferring a downloaded copy over a bundled default.
 * checkUpdate compares the version stored under the "district" setting with the server's. When the
 * server reports a change, fetchDistricts downloads the data and saveDistricts writes the raw
 * response JSON to the allDistricts file. Only after that is the new version recorded.
 * loadDistricts later reads that file, or the defaultAllDistricts asset if it fails, and
 * parseDistricts turns the JSON into nested District objects.
 */
package com.meltavex.teach.teacher.utils;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DistrictsDataHelper {
    DistrictsDataHelper() {}

    /**
     * Every caller gets the same instance, which is created by the holder class on first use.
     */
    public static DistrictsDataHelper getInstance() {
        return DistrictsDataHelper$DistrictsDataHelperHolder.instance;
    }

    /**
     * Expects {"data": {"districts": [...]}}. A missing key yields an empty list, and
     * loadDistricts treats an empty list as a failed source.
     */
    private List<DistrictsDataHelper$District> parseDistricts(JsonObject dataObject) {
        List<DistrictsDataHelper$District> districts = new ArrayList<>();
        if (dataObject.containsKey("data")) {
            JsonObject data = dataObject.getJsonObject("data");
            if (data.containsKey("districts")) {
                JsonArray districtActors = data.getJsonArray("districts");
                for (int i = 0; i < districtActors.size(); i++) {
                    DistrictsDataHelper$District district = parseDistrict((JsonObject) districtActors.get(i));
                    districts.add(district);
                }
            }
        }
        return districts;
    }

    /**
     * Recurses into the subdistricts array, so the returned node is the root of a full subtree,
     * and each node keeps a reference to this helper.
     */
    private DistrictsDataHelper$District parseDistrict(JsonObject districtObject) {
        DistrictsDataHelper$District district = new DistrictsDataHelper$District(this);
        district.code = districtObject.getString("districtCode");
        district.level = (int) districtObject.getNum("districtLevel");
        district.name = districtObject.getString("districtName");
        JsonArray subDistrictsArray = districtObject.getJsonArray("subdistricts");
        // A missing or empty subdistricts array marks a leaf.
        if (subDistrictsArray == null || subDistrictsArray.size() <= 0) {
            return district;
        }
        for (int i = 0; i < subDistrictsArray.size(); i++) {
            JsonObject json = (JsonObject) subDistrictsArray.get(i);
            DistrictsDataHelper$District sub = parseDistrict(json);
            district.subdistricts.add(sub);
        }

        return district;
    }

    /**
     * Reads the whole asset in 1024-byte chunks and decodes it as UTF-8. A missing asset throws
     * IOException, which loadDistricts catches.
     */
    private static String readAssetFile(String fileName) throws IOException {
        byte[] buf = new byte[1024];
        AssetManager assetManager = TeachApplication.getInstance().getAssets();
        InputStream is = assetManager.open(fileName);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        try {
            while (true) {
                int len = is.read(buf);
                if (len < 0) {
                    break;
                }
                bos.write(buf, 0, len);
            }
        } finally {
            is.close();
        }
        return new String(bos.toByteArray(), "UTF-8");
    }

    private static String readCachedFile(String fileName) throws IOException {
        String cacheDir = AppMethods.getDirPath("allDistricts");
        File f = new File(cacheDir +  "/" + fileName);
        // An absent or unreadable cache returns an empty string instead of throwing, so
        // loadDistricts moves on to the bundled asset.
        if (!f.exists() || !f.canRead()) {
            return "";
        }
        byte[] buf = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        InputStream is = new FileInputStream(f);
        try {
            while (true) {
                int len = is.read(buf);
                if (len < 0) {
                    break;
                }
                bos.write(buf, 0, len);
            }
        } finally {
            is.close();
        }
        return new String(bos.toByteArray(), "UTF-8");
    }

    /**
     * localVersion is the version that checkUpdate read. It lets this method skip saving when the
     * server sends the same version.
     */
    final void fetchDistricts(final int localVersion) {
        ServiceProvider.getAllDistricts(new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonObject data = jsonObject.getJsonObject("data");
                        int newDataVersion = (int) data.getNum("version");
                        String dataType = data.getString("dataType");
                        // Example: a localVersion of 3 and a server version of 5 with dataType
                        // "district" saves the data. A server version of 3, or any other dataType,
                        // is ignored.
                        if ("district".equals(dataType) && localVersion != newDataVersion) {
                            try {
                                // The file is written before the version setting. If saving
                                // throws, the stored version stays old, so the next checkUpdate
                                // fetches again.
                                saveDistricts(response.toJsonString());
                                SettingManager.getInstance().putIntSetting("district", newDataVersion);
                                SettingManager.getInstance().setLastSyncTime(System.currentTimeMillis());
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
     * The whole JSON goes to allDistricts.tmp first, so a failed write leaves the existing
     * allDistricts file untouched. Only then is the old file deleted, the temp file copied into
     * place and the temp file removed.
     */
    final void saveDistricts(String jsonString) throws IOException {
        String cacheDir = AppMethods.getDirPath("allDistricts");
        String tempFilePath = cacheDir + "/allDistricts.tmp";
        String districtsFilePath = cacheDir + "/allDistricts";
        Methods.deleteFile(tempFilePath);
        OutputStream os = new FileOutputStream(tempFilePath);
        try {
            os.write(jsonString.getBytes("UTF-8"));
        } finally {
            os.close();
        }

        Methods.deleteFile(districtsFilePath);
        Methods.copyFile(tempFilePath, districtsFilePath, true);
        Methods.deleteFile(tempFilePath);
    }

    /**
     * Reads the stored version and asks the server about it. fetchDistricts is called only from
     * the response callback.
     */
    public void checkUpdate() {
        final int localVersion = SettingManager.getInstance().getIntSetting("district");
        ServiceProvider.getDataVersion("district", localVersion, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonObject data = jsonObject.getJsonObject("data");
                        int code = (int) data.getNum("code");
                        // Any nonzero code counts as needing an update.
                        boolean needsUpdate = (code != 0);

                        if (needsUpdate) {
                            fetchDistricts(localVersion);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the cached tree if it parses to a non-empty list, else the bundled default, else
     * null. Example: on a fresh install readCachedFile returns "" and the asset is used.
     */
    public List<DistrictsDataHelper$District> loadDistricts() {
        List<DistrictsDataHelper$District> districts;
        try {
            String json = readCachedFile("allDistricts");
            if (!TextUtils.isEmpty(json)) {
                JsonObject jsonObject = JsonObject.parse(json);
                if (jsonObject != null) {
                    districts = parseDistricts(jsonObject);
                    if (!districts.isEmpty()) {
                        return districts;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            String json = readAssetFile("defaultAllDistricts");
            if (!TextUtils.isEmpty(json)) {
                JsonObject jsonObject = JsonObject.parse(json);
                if (jsonObject != null) {
                    districts = parseDistricts(jsonObject);
                    if (!districts.isEmpty()) {
                        return districts;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
