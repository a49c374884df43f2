package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class Strings {
    public static int MOBILE_WEB_ACTIVITY_NO_EXTRA = R.string.MOBILE_WEB_ACTIVITY_NO_EXTRA;
    public static int disruption_cancelled_text_primary = R.string.disruption_cancelled_text_primary;
    public static int disruption_downgrade_text_primary = R.string.disruption_downgrade_text_primary;
    public static int disruption_view_options_label = R.string.disruption_view_options_label;
    public static int error_page = R.string.error_page;
    public static int loading = R.string.loading;
    public static int mfl_boardingpassdownload_prompt = R.string.mfl_boardingpassdownload_prompt;
    public static int no = R.string.no;
    public static int please_wait = R.string.please_wait;
    public static int potential_disruption_text = R.string.potential_disruption_text;
    public static int url_eID = R.string.url_eID;
    public static int url_eid_check_in_return = R.string.url_eid_check_in_return;
    public static int url_eid_upgrade_return = R.string.url_eid_upgrade_return;
    public static int yes = R.string.yes;

    private Strings() {
    }
}
