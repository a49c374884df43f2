package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class CabinStringResourceIds {
    public static int business = R.string.business;
    public static int prem_economy = R.string.prem_economy;

    private CabinStringResourceIds() {
    }
}
