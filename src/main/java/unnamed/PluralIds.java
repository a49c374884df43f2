package unnamed;

public final class PluralIds {

    /**
     * These fields are non-final. The paired hours and minutes ids are adjacent values.
     */
    public static int accessibility_flight_duration_hours = 2131886082;

    public static int accessibility_flight_duration_minutes = 2131886083;

    public static int last_updated_hours=2131886096;
    public static int last_updated_minutes=2131886097;
}
