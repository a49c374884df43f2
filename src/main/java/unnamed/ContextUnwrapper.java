package unnamed;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Unchecked casts of this to its subclass, as the injecting base classes pass themselves on.
 */
public final class ContextUnwrapper {

    private ContextUnwrapper() {
    }

    public static <T> T unwrap(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }

    public static <T> T cast(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }
}
