package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class CabinStringIds {
    public static int business = R.string.business;
    public static int economy = R.string.economy;
    public static int first = R.string.first;
    public static int prem_economy = R.string.prem_economy;

    private CabinStringIds() {
    }
}
