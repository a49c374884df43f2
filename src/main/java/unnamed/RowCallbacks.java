package unnamed;

/**
 * What the rows of an older booking list page ask of their page: building the list, refreshing the
 * passenger rows after a selection changed, the page's readiness and field check, and continuing.
 */
public interface RowCallbacks {

    void initRecycler();

    void refreshPassengerRows();

    boolean isReady();

    boolean checkFields(boolean refresh);

    void onContinue();
}
