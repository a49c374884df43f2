/*
 * Holds three string identifiers as mutable static ints, read at runtime rather than copied as
 * constants.
 */
package unnamed;

public final class StringRes2 {

   public static int default_notification_channel_id = 2132017750;

   public static int settings_journey_update_desc = 2132018918;

   public static int settings_show_journey_updates = 2132018942;
}
