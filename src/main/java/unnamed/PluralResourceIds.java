package unnamed;

/**
 * Holds plurals resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class PluralResourceIds {
    public static int passenger_count = R.plurals.passenger_count;

    private PluralResourceIds() {
    }
}
