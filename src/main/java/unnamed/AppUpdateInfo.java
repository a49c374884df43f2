package unnamed;

/**
 * An update of the app that the store offers, as the version screen receives it.
 */
public class AppUpdateInfo {

    public final String storeUrl;

    public AppUpdateInfo(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
