package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class BookingStringIds {
    public static int addbook_ec_number_added = R.string.addbook_ec_number_added;
    public static int booking_with_reference = R.string.booking_with_reference;
    public static int flight_disruption_cancelled = R.string.flight_disruption_cancelled;
    public static int flight_disruption_downgrade = R.string.flight_disruption_downgrade;
    public static int flight_potential_disruption = R.string.flight_potential_disruption;
    public static int fs_empty_fields_error = R.string.fs_empty_fields_error;
    public static int fs_missing_fields_generic_error = R.string.fs_missing_fields_generic_error;
    public static int mbk_add_booking_added_message = R.string.mbk_add_booking_added_message;
    public static int mbk_add_booking_added_message_refresh_error = R.string.mbk_add_booking_added_message_refresh_error;

    private BookingStringIds() {
    }
}
