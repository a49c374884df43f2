package unnamed;

/**
 * Holds layouts resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class Layouts {
    public static int mobile_web_act = R.layout.mobile_web_act;
    public static int mobile_web_page_act = R.layout.mobile_web_page_act;
    public static int module_in_page_navigation_legacy = R.layout.module_in_page_navigation_legacy;
    public static int nfs_list_act = R.layout.nfs_list_act;

    private Layouts() {
    }
}
