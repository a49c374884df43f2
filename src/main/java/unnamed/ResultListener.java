/*
 * Callback interface that hands a CustomerSummaryView to onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(CustomerSummaryView customerSummaryView);
}
