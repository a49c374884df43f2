package unnamed;

/**
 * Holds styles resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class StyleResources {
    public static int AppTheme_CreateBookingLoadingDialog = R.style.AppTheme_CreateBookingLoadingDialog;
    public static int AppTheme_FloatingDialog = R.style.AppTheme_FloatingDialog;
    public static int DialogAnimation = R.style.DialogAnimation;
    public static int Home_Small = R.style.Home_Small;

    private StyleResources() {
    }
}
