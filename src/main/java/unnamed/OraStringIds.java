package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class OraStringIds {
    public static int ora_error_message_try_again_generic = R.string.ora_error_message_try_again_generic;
    public static int ora_error_title_generic_service = R.string.ora_error_title_generic_service;

    private OraStringIds() {
    }
}
