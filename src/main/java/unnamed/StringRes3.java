package unnamed;

/**
 * Holds integers resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class StringRes3 {
    public static int context_days_rtad_next_flight = R.integer.context_days_rtad_next_flight;
    public static int context_flight_hours_delay_allowed = R.integer.context_flight_hours_delay_allowed;
    public static int context_update_minutes = R.integer.context_update_minutes;
    public static int positive_review_prompt_significant_events = R.integer.positive_review_prompt_significant_events;
    public static int server_read_timeout_milliseconds_15_seconds = R.integer.server_read_timeout_milliseconds_15_seconds;

    private StringRes3() {
    }
}
