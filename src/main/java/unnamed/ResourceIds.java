/*
 * Static int resource ids kept in one place: the first nine fields hold fixed integer literals and
 * the rest copy R.id values. None are final, so any code can reassign them and later reads see the
 * new value.
 */
package unnamed;

public final class ResourceIds {
    public static int custom_dialog = 2131558502;
    public static int month = 2131558681;
    public static int notification_action = 2131558754;
    public static int notification_action_tombstone = 2131558755;
    public static int notification_template_custom_big = 2131558763;
    public static int notification_template_icon_group = 2131558764;
    public static int notification_template_part_chronometer = 2131558768;
    public static int notification_template_part_time = 2131558769;
    public static int week = 2131558874;
    /**
     * These are read from the generated R.id class when ResourceIds is first initialized, so they
     * follow R.id instead of holding fixed numbers.
     */
    public static int aircraft = R.id.aircraft;
    public static int bookingReference = R.id.bookingReference;
    public static int duration = R.id.duration;
    public static int numberStops = R.id.numberStops;
    public static int numberStopsLL = R.id.numberStopsLL;
    public static int numberStopsSep = R.id.numberStopsSep;
    public static int operatedBy = R.id.operatedBy;
    public static int ticket = R.id.ticket;
}
