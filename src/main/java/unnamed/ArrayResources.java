package unnamed;

/**
 * Holds arrays resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class ArrayResources {
    public static int different_contact_us_usages = R.array.different_contact_us_usages;

    private ArrayResources() {
    }
}
