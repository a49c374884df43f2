package unnamed;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Unchecked casts, under the name that the fragment base classes call.
 */
public final class EntryPoints {

    private EntryPoints() {
    }

    public static <T> T get(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }
}
