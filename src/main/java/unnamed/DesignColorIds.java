package unnamed;

/**
 * Holds colours resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class DesignColorIds {
    public static int dl_white = R.color.dl_white;

    private DesignColorIds() {
    }
}
