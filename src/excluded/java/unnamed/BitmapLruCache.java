/*
 * Keeps decoded bitmaps in an in-memory LRU cache whose budget is counted in bytes, not entries.
 * Each bitmap is stored with its byte size, computed once in put, and sizeOf reports that stored
 * size, so size() and getMaxSize() are byte totals.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapLruCache implements BitmapCache {

    public final LruCache<String, Entry> cache;

    public BitmapLruCache(@NonNull Context context) {
        // The byte budget comes from CacheUtils.calculateMemoryCacheSize for this context.
        this(CacheUtils.calculateMemoryCacheSize(context));
    }

    public BitmapLruCache(int maxSize) {
        cache = new LruCache<String, Entry>(maxSize) {
            @Override
            public int sizeOf(String key, Entry entry) {
                // Returns the size saved in the entry, so it stays constant while the entry is
                // cached, as LruCache requires.
                return entry.byteCount;
            }
        };
    }

    @Override
    public int getMaxSize() {
        return cache.maxSize();
    }

    @Override
    public void put(@NonNull String key, @NonNull Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        int byteCount = CacheUtils.getBitmapBytes(bitmap);
        // A bitmap larger than the whole budget is not stored, and any older bitmap under the same
        // key is dropped so get cannot return stale data; for example, a 5 MB bitmap against a 4
        // MB budget.
        if (byteCount > getMaxSize()) {
            cache.remove(key);
            return;
        }
        cache.put(key, new Entry(bitmap, byteCount));
    }

    @Override
    @Nullable
    public Bitmap get(@NonNull String key) {
        Entry entry = cache.get(key);
        return entry != null ? entry.bitmap : null;
    }

    @Override
    public int size() {
        return cache.size();
    }

    public static final class Entry {
        public final Bitmap bitmap;
        public final int byteCount;

        public Entry(Bitmap bitmap, int byteCount) {
            this.bitmap = bitmap;
            this.byteCount = byteCount;
        }
    }
}
