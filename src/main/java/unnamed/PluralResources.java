package unnamed;

/**
 * Holds plurals resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class PluralResources {
    public static int availability_left_at = R.plurals.availability_left_at;
    public static int passenger_type_adult = R.plurals.passenger_type_adult;
    public static int passenger_type_child = R.plurals.passenger_type_child;
    public static int passenger_type_infant = R.plurals.passenger_type_infant;
    public static int passenger_type_young_adult = R.plurals.passenger_type_young_adult;
    public static int plan_trip_dates = R.plurals.plan_trip_dates;

    private PluralResources() {
    }
}
