/*
 * A content provider registered under the "media" authority and backed by an in-memory SQLite
 * database, so Robolectric tests can read a picture gallery through the media URIs. install mounts
 * the external storage, gives it space figures, and registers the provider, which builds its two
 * tables in onCreate. addPhoto writes a real JPEG to DCIM/<album> and inserts its images row.
 * query, insert, delete and update send each URI to the thumbnails or images table by its path.
 */
package com.meltavex.teach.teacher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The device's picture gallery under Robolectric: JPEG files on the external storage and their
 * rows in the media provider (MediaStore's images and thumbnails tables, answered from SQLite the
 * way the platform's provider does, the selection in brackets). The storage is mounted and has
 * room.
 */
public final class DeviceGallery extends ContentProvider {

    /**
     * The database is created in onCreate and lives as long as this provider instance.
     */
    private SQLiteDatabase db;

    /** Mounts the external storage and puts an empty media provider on the device. */
    public static DeviceGallery install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1<<20 = 1,048,576 total blocks, and 524,288 free and available blocks, so
        // space checks on the storage find room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        return Robolectric.setupContentProvider(DeviceGallery.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each installed provider starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER,"
                + " datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, image_id INTEGER, _data TEXT,"
                + " kind INTEGER)");
        return true;
    }

    /** Takes a photo into the album: a JPEG file in the album's folder and its media row. */
    public String addPhoto(String album, String name, long dateTaken) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album);
        folder.mkdirs();
        File file = new File(folder, name + ".jpg");
        BufferedImage image = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
        // The pixels come from a generator seeded with dateTaken, so photos with different dates
        // get different contents. The same date always produces the same image.
        Random noise = new Random(dateTaken);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Each pixel gets a random 24-bit RGB value below 0xffffff.
                image.setRGB(x, y, noise.nextInt(0xffffff));
            }
        }
        ImageIO.write(image, "jpg", file);
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_size", file.length());
        row.put("datetaken", dateTaken);
        // The bucket id is the hash of the lowercased folder path, so every photo added to one
        // album shares one bucket_id.
        row.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
        row.put("bucket_display_name", album);
        row.put("mime_type", "image/jpeg");
        db.insert("images", null, row);
        return file.getAbsolutePath();
    }

    private static String table(Uri uri) {
        // Any URI with a "thumbnails" path segment uses the thumbnails table. Every other URI
        // falls back to images.
        return uri.getPathSegments().contains("thumbnails") ? "thumbnails" : "images";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Builds the SQL directly. A null projection gives SELECT *, and a selection such as "a=?
        // OR b=?" becomes WHERE (a=? OR b=?), so the ORDER BY cannot split it. An empty selection
        // or sort order leaves that clause out.
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection)) + " FROM " + table(uri)
                + (TextUtils.isEmpty(selection) ? "" : " WHERE (" + selection + ")")
                + (TextUtils.isEmpty(sortOrder) ? "" : "\nORDER BY " + sortOrder);
        return db.rawQuery(sql, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the new row id to the URI. SQLiteDatabase.insert returns -1 on failure, and that
        // -1 would be appended too.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }
}
