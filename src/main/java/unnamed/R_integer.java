/*
 * Exposes integer resource ids for lifetime membership thresholds, refresh intervals, server read
 * timeouts and the tier-point circle size. Each field holds the resource id, not the number, so
 * callers must pass it to Resources.getInteger to get the configured value. The figure in a name
 * such as refresh_15_minutes is not checked against the resource's content.
 */
package unnamed;

/**
 * Holds integers resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class R_integer {
    public static int acc_points_for_lifetime_ggl = R.integer.acc_points_for_lifetime_ggl;
    public static int acc_points_for_lifetime_gold = R.integer.acc_points_for_lifetime_gold;
    public static int refresh_15_minutes = R.integer.refresh_15_minutes;
    public static int refresh_all_passenger_information_minutes = R.integer.refresh_all_passenger_information_minutes;
    public static int refresh_check_applicability_online_checkin_minutes = R.integer.refresh_check_applicability_online_checkin_minutes;
    public static int refresh_datafile_minutes = R.integer.refresh_datafile_minutes;
    public static int refresh_get_brand_attributes_minutes = R.integer.refresh_get_brand_attributes_minutes;
    public static int refresh_get_passenger_details_minutes = R.integer.refresh_get_passenger_details_minutes;
    public static int refresh_lowest_prices_minutes = R.integer.refresh_lowest_prices_minutes;
    /**
     * refresh_membership_barcodes is the only refresh entry whose name carries no unit, so look at
     * where it is used to learn how its value is read.
     */
    public static int refresh_membership_barcodes = R.integer.refresh_membership_barcodes;
    public static int refresh_next_flight_rtad_minutes = R.integer.refresh_next_flight_rtad_minutes;
    public static int refresh_next_flight_seat_availability_minutes = R.integer.refresh_next_flight_seat_availability_minutes;
    public static int refresh_next_flight_upgrade_minutes = R.integer.refresh_next_flight_upgrade_minutes;
    public static int refresh_next_tracked_flight_rtad_minutes = R.integer.refresh_next_tracked_flight_rtad_minutes;
    public static int refresh_rff_availability_minutes = R.integer.refresh_rff_availability_minutes;
    public static int refresh_rff_locations_minutes = R.integer.refresh_rff_locations_minutes;
    /**
     * These are read-timeout ids; R_integer_timeout holds another server timeout id, outside this
     * class.
     */
    public static int server_read_timeout_milliseconds_185_seconds = R.integer.server_read_timeout_milliseconds_185_seconds;
    public static int server_read_timeout_milliseconds_45_seconds = R.integer.server_read_timeout_milliseconds_45_seconds;
    public static int server_read_timeout_milliseconds_65_seconds = R.integer.server_read_timeout_milliseconds_65_seconds;
    public static int tierpoint_circle_size = R.integer.tierpoint_circle_size;

    /**
     * The private constructor stops instantiation from outside.
     */
    private R_integer() {
    }
}
