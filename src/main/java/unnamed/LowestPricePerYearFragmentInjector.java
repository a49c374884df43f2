/*
 * Injects a StatefulItem by assigning it to the fragment's connectivityChecker field.
 */
package unnamed;

import com.ba.mobile.activity.book.lowestprice.fragment.LowestPricePerYearFragment;

public final class LowestPricePerYearFragmentInjector {
    public static void injectFragmentDependency(LowestPricePerYearFragment lowestPricePerYearFragment, StatefulItem obj) {
        lowestPricePerYearFragment.connectivityChecker = obj;
    }
}
