package unnamed;

/**
 * Holds plurals resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class PluralsIds {
    public static int rff_duration = R.plurals.rff_duration;

    private PluralsIds() {
    }
}
