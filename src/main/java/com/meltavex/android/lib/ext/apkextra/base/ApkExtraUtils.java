package com.meltavex.android.lib.ext.apkextra.base;

import android.util.Base64;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the extra block that a channel build appends to the APK: the comment of the ZIP end of
 * central directory record, which holds a JSON object (fromId ...) and leaves the signature intact.
 */
public final class ApkExtraUtils {

    /** End of central directory record: signature, then 18 bytes, then a 2-byte comment length. */
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;

    private ApkExtraUtils() {
    }

    /**
     * Returns the JSON in the APK's extra block, or null when the APK has none.
     */
    public static JSONObject readExtraJson(String apkPath) throws Exception {
        String comment = readZipComment(apkPath);
        if (comment == null || comment.trim().length() == 0) {
            return null;
        }
        return new JSONObject(comment.trim());
    }

    public static byte[] base64Decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /**
     * Scans back from the end of the file for the record whose comment reaches exactly the end.
     */
    private static String readZipComment(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "r");
        try {
            long length = file.length();
            int maxBack = (int) Math.min(length, EOCD_SIZE + 0xffff);
            byte[] tail = new byte[maxBack];
            file.seek(length - maxBack);
            file.readFully(tail);
            for (int i = maxBack - EOCD_SIZE; i >= 0; i--) {
                int signature = (tail[i] & 0xff) | (tail[i + 1] & 0xff) << 8
                        | (tail[i + 2] & 0xff) << 16 | (tail[i + 3] & 0xff) << 24;
                if (signature != EOCD_SIGNATURE) {
                    continue;
                }
                int commentLength = (tail[i + 20] & 0xff) | (tail[i + 21] & 0xff) << 8;
                if (i + EOCD_SIZE + commentLength == maxBack) {
                    return new String(tail, i + EOCD_SIZE, commentLength, "UTF-8");
                }
            }
            return null;
        } finally {
            file.close();
        }
    }
}
