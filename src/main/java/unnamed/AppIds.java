package unnamed;

/**
 * Holds view ids resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class AppIds {
    public static int logo = R.id.logo;
    public static int text = R.id.text;
    public static int updateButton = R.id.updateButton;

    private AppIds() {
    }
}
