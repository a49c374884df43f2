/*
 * Holds public, non-final static int fields, one per string name, each set from a literal; any
 * code may reassign one.
 */
package unnamed;

public final class StringResources2 {
    /**
     * Values rise with field order but skip numbers: availability_left_at is 2131886084, right
     * after accessibility_days_later at 2131886081.
     */
    public static int accessibility_days_earlier = 2131886080;
    public static int accessibility_days_later = 2131886081;
    public static int availability_left_at = 2131886084;
    public static int availability_option_connection = 2131886085;
    public static int availability_option_stop = 2131886086;
    public static int baggage_allowance_message = 2131886088;
    public static int checked_baggage_message = 2131886090;
    public static int fs_passenger = 2131886093;
    public static int passenger_type_adult = 2131886102;
    public static int passenger_type_child = 2131886103;
    public static int passenger_type_infant = 2131886104;
    public static int passenger_type_young_adult = 2131886105;
    public static int select_passenger_type_title = 2131886109;
    public static int vouchers_applied_amount = 2131886110;
}
