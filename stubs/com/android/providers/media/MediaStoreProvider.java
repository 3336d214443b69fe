// Stand-in for the phone's media store (Android's own provider, not rebuilt here). Robolectric's
// fake refuses the "_data" column, which a phone grants an app that targets SDK 22. This one keeps
// the images it is given, each with its file; the start and the tests register it for the
// "media" authority, as the phone has its own.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.TreeMap;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title"};
    private final Map<Long, ContentValues> images = new TreeMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** An image given without "_data" gets a file under Pictures. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = ++lastId;
        ContentValues image = new ContentValues(values);
        image.put("_id", id);
        if (!image.containsKey("_data")) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            image.put("_data", new File(pictures, image.getAsString("_display_name") + "_" + id + ".jpg").getPath());
        }
        images.put(id, image);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues image = images.get(ContentUris.parseId(uri));
        if (image == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(image.getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues image = images.get(ContentUris.parseId(uri));
        if (image == null) {
            return 0;
        }
        image.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return images.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    /** Every image kept, oldest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ContentValues image : images.values()) {
            cursor.addRow(new Object[]{image.get("_id"), image.get("_data"), image.get("_display_name"), image.get("title")});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
