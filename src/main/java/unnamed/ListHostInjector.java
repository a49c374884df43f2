package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSListBaseFragment;

/**
 * The fragment component's injector for the flight search list fragments, cast from the
 * component by NFSListHostBaseFragment.
 */
public interface ListHostInjector {
    void injectListHost(NFSListBaseFragment fragment);
}
