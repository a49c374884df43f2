package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class DlStringIds {
    public static int cancel = R.string.cancel;
    public static int dl_no_internet_message = R.string.dl_no_internet_message;
    public static int dl_no_internet_title = R.string.dl_no_internet_title;
    public static int try_again_label = R.string.try_again_label;

    private DlStringIds() {
    }
}
