/*
 * Maps string keys to a non-null File, and loads, removes and saves bitmaps by key. Loading may
 * return null, and saving may throw IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

public interface BitmapFileStore {
    @NonNull
    File fileFor(String key);

    @Nullable
    Bitmap loadBitmap(String key);

    void remove(String key);

    void save(Bitmap bitmap, String key) throws IOException;
}
