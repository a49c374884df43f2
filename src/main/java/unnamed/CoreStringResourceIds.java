package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class CoreStringResourceIds {
    public static int err_generic_error = R.string.err_generic_error;

    private CoreStringResourceIds() {
    }
}
