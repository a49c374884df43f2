/*
 * Groups integer constants named for timeline countdown times and departure-terminal labels; the
 * fields are static but not final, so any code may reassign them.
 */
package unnamed;

public final class TimelineResourceIds {
  public static int timeline_countdown_card_actual_time = 2132018993;

  public static int timeline_countdown_card_estimated_time = 2132018995;

  public static int timeline_departure_terminal_label_info_long_haul = 2132019002;

  public static int timeline_departure_terminal_label_info_short_haul = 2132019003;

  public static int timeline_departure_terminal_label_info_undefined = 2132019004;
}
