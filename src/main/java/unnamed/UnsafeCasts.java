package unnamed;

/**
 * Hilt's unchecked cast under the name the Hilt_* classes import; hands on to dagger.hilt.internal.
 */
public final class UnsafeCasts {

    private UnsafeCasts() {
    }

    public static <T> T unsafeCast(Object object) {
        return dagger.hilt.internal.UnsafeCasts.unsafeCast(object);
    }
}
