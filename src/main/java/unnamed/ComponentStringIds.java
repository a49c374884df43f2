package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class ComponentStringIds {
    public static int dl_no_internet_title = R.string.dl_no_internet_title;

    private ComponentStringIds() {
    }
}
