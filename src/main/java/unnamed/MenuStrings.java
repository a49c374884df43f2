package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class MenuStrings {
    public static int dl_menu_title_close = R.string.dl_menu_title_close;

    private MenuStrings() {
    }
}
