package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSPriceQuoteFragment;

/**
 * A fragment's component, as the fragment base classes cast it to inject themselves.
 */
public interface FragmentComponent {

    void injectFragment(NFSPriceQuoteFragment fragment);
}
