package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps each bitmap as a JPEG file named by its key in the app's files directory, which the
 * file provider shares (file_provider_paths.xml), so a saved screenshot can be attached to an email.
 */
public final class BitmapFileStoreImpl implements BitmapFileStore {

    private static final int JPEG_QUALITY = 90;

    private final Context context;

    public BitmapFileStoreImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    @Override
    public File fileFor(String key) {
        return new File(context.getFilesDir(), key);
    }

    @Nullable
    @Override
    public Bitmap loadBitmap(String key) {
        File file = fileFor(key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    @Override
    public void remove(String key) {
        File file = fileFor(key);
        if (file.exists() && !file.delete()) {
            AppLogger.e("Could not delete %s", file);
        }
    }

    @Override
    public void save(Bitmap bitmap, String key) throws IOException {
        try (OutputStream out = new FileOutputStream(fileFor(key))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Could not write " + key);
            }
        }
    }
}
