package com.ba.mobile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Test stand-in for the device's media store (authority "media"), which Robolectric does not have:
 * an insert gives a new item under the asked collection, kept as a file in the app's files folder, and
 * the item's URI opens that file for writing and reading (as streams registered with Robolectric's
 * content resolver, so no file descriptor is handed across). {@link #install()} registers it.
 */
public final class MediaStoreStandIn extends ContentProvider {

    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Display names by item URI. */
    public final Map<Uri, String> names = new ConcurrentHashMap<>();

    /** Registers the stand-in for the authority "media" and returns it. */
    public static MediaStoreStandIn install() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = uri.buildUpon().appendPath(String.valueOf(nextId.getAndIncrement())).build();
        names.put(item, values == null ? "" : String.valueOf(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file(item));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new FileInputStream(file(item));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return item;
    }

    /** The file that holds an item's bytes. */
    public File file(Uri item) {
        File folder = new File(getContext().getFilesDir(), "media-store");
        folder.mkdirs();
        return new File(folder, item.getPath().replace('/', '_'));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!names.containsKey(uri)) {
            throw new FileNotFoundException("no media item " + uri);
        }
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DISPLAY_NAME});
        if (names.containsKey(uri)) {
            cursor.addRow(new Object[] {names.get(uri)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return names.remove(uri) != null && file(uri).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
