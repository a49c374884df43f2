/*
 * Java code reaches these string resources through this one class, and AppStrings.close holds the
 * same int as R.string.close. The values are copied once, when the class is first initialized, and
 * nothing here writes them again.
 */
package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class AppStrings {
    /**
     * These are mutable statics, so a switch case label or an annotation cannot use them. Any code
     * can also assign a field, and every later reader then sees the new id.
     */
    public static int close = R.string.close;
    public static int err_pax_detail_general_error = R.string.err_pax_detail_general_error;
    public static int err_payment_option_general_error = R.string.err_payment_option_general_error;
    public static int err_refresh_message = R.string.err_refresh_message;
    public static int err_refresh_title = R.string.err_refresh_title;
    public static int find_a_booking = R.string.find_a_booking;
    public static int log_ec_unavailable_pnr_redirect = R.string.log_ec_unavailable_pnr_redirect;
    public static int log_ec_unavailable_pnr_redirect_copy = R.string.log_ec_unavailable_pnr_redirect_copy;
    public static int mbk_addbook_err_general_message = R.string.mbk_addbook_err_general_message;
    public static int mbk_addbook_err_general_title = R.string.mbk_addbook_err_general_title;
    public static int mfl_issue_boarding_pass_error_general_message = R.string.mfl_issue_boarding_pass_error_general_message;
    public static int nav_book_another_flight = R.string.nav_book_another_flight;
    public static int nav_exit_booking_home = R.string.nav_exit_booking_home;
    public static int nav_find_booking = R.string.nav_find_booking;
    public static int nav_log_in = R.string.nav_log_in;
    public static int nav_my_account = R.string.nav_my_account;
    public static int nav_my_booking = R.string.nav_my_booking;
    public static int nav_my_bookings = R.string.nav_my_bookings;
    public static int nav_plan_trip = R.string.nav_plan_trip;

    private AppStrings() {
    }
}
