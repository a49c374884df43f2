/*
 * Holds named public static int fields, none of them final, whose literal values strictly increase
 * in name order, so no two are equal.
 */
package unnamed;

public final class StringIds2 {
    /**
     * bag_track_loading_text sorts before every baggage_ field because '_' comes before 'g'. The
     * next value, 2132017473, skips one from 2132017471.
     */
    public static int bag_track_loading_text = 2132017471;
    public static int baggage_cached_data_message = 2132017473;
    public static int baggage_cached_data_title = 2132017474;
    public static int baggage_close = 2132017475;
    public static int baggage_details_footer_text = 2132017476;
    public static int baggage_details_info_link = 2132017477;
    public static int baggage_details_info_subtitle = 2132017478;
    public static int baggage_details_info_title = 2132017479;
    public static int baggage_details_page_title = 2132017480;
    public static int baggage_details_text_copied = 2132017481;
    public static int baggage_details_title = 2132017482;
    public static int baggage_details_track_bag_id = 2132017483;
    public static int baggage_details_track_copy = 2132017484;
    public static int baggage_details_track_copy_accessibility = 2132017485;
    public static int baggage_details_track_missing_subtitle = 2132017486;
    public static int baggage_details_track_missing_title = 2132017487;
    public static int baggage_details_track_title = 2132017488;
    public static int baggage_help_link = 2132017489;
    public static int baggage_help_subtitle = 2132017490;
    public static int baggage_help_title = 2132017491;
    /**
     * Another step of two, from baggage_help_title at 2132017491 to baggage_status_checked at
     * 2132017493.
     */
    public static int baggage_status_checked = 2132017493;
    public static int baggage_status_delivered = 2132017494;
    public static int baggage_status_mishandled = 2132017495;
    public static int baggage_status_unavailable = 2132017496;
    public static int bags_on_this_flight = 2132017497;
    /**
     * The values jump from 2132017497 to 2132019176, a gap of 1679, so these last two cannot be
     * reached by counting on from bags_on_this_flight.
     */
    public static int you_have_no_bags = 2132019176;
    public static int your_bags_to = 2132019177;
}
