package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class BookingStrings {
    public static int BOOKING_ADDED = R.string.BOOKING_ADDED;
    public static int BOOKING_ADDED_NOT_RETRIEVED = R.string.BOOKING_ADDED_NOT_RETRIEVED;
    public static int book_find_flights = R.string.book_find_flights;
    public static int complete_booking = R.string.complete_booking;
    public static int fs_agree_book = R.string.fs_agree_book;
    public static int fs_agree_pay = R.string.fs_agree_pay;
    public static int fs_confirm_billing_address = R.string.fs_confirm_billing_address;
    public static int mbk_ab_65_title = R.string.mbk_ab_65_title;
    public static int new_evoucher_details = R.string.new_evoucher_details;

    private BookingStrings() {
    }
}
