package unnamed;

import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceSelectPaxFragment;

/**
 * Field setters for LowestPriceSelectPaxFragment: one stores its PaxSelectionDependency, the other
 * its PaxSelectionSupport, each overwriting what the field held before.
 */
public final class LowestPriceSelectPaxFragmentInjector {
    public static void injectPaxSelectionDependency(LowestPriceSelectPaxFragment fragment, PaxSelectionDependency paxSelectionDependency) {
        fragment.paxSelectionDependency = paxSelectionDependency;
    }

    public static void injectPaxSelectionSupport(LowestPriceSelectPaxFragment fragment, PaxSelectionSupport paxSelectionSupport) {
        fragment.paxSelectionSupport = paxSelectionSupport;
    }
}
