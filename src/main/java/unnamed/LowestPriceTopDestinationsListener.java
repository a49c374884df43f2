/*
 * Single-method callback whose implementers receive the LowestPriceTopDestinationsView passed to
 * onTopDestinationsChanged.
 */
package unnamed;

import com.ba.mobile.activity.book.lowestprice.ui.LowestPriceTopDestinationsView;

public interface LowestPriceTopDestinationsListener {
    void onTopDestinationsChanged(LowestPriceTopDestinationsView view);
}
