package unnamed;

/**
 * Holds menus resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class MenuIds {
    public static int empty = R.menu.empty;

    private MenuIds() {
    }
}
