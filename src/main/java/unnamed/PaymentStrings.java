package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class PaymentStrings {
    public static int PROGRESS_DIALOG = R.string.PROGRESS_DIALOG;
    public static int err_payment_option_general_error = R.string.err_payment_option_general_error;
    public static int err_solp_verification_error = R.string.err_solp_verification_error;
    public static int loading = R.string.loading;
    public static int please_wait = R.string.please_wait;
    public static int ttl_fs_payment_details = R.string.ttl_fs_payment_details;

    private PaymentStrings() {
    }
}
