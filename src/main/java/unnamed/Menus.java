package unnamed;

/**
 * Holds menus resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class Menus {
    public static int empty = R.menu.empty;
    public static int menu_faq_boarding_pass = R.menu.menu_faq_boarding_pass;

    private Menus() {
    }
}
