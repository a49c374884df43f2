package unnamed;

/**
 * UnsafeCasts under the name that the shrunk base classes call.
 */
public final class t57 {

    private t57() {
    }

    public static <T> T a(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }
}
