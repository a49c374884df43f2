package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilitySummaryBarFragment;

/**
 * The fragment component's injector for the availability summary bar fragment, cast from the
 * component by NFSSummaryBarBaseFragment.
 */
public interface SummaryBarInjector {
    void injectSummaryBar(NFSAvailabilitySummaryBarFragment fragment);
}
