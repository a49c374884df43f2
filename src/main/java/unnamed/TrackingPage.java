package unnamed;

/**
 * The part of the app an older page is logged under.
 */
public enum TrackingPage {
    UPGRADE(AppSection.UPGRADE);

    public final AppSection section;

    TrackingPage(AppSection section) {
        this.section = section;
    }
}
