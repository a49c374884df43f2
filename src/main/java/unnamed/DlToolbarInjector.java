package unnamed;

import com.ba.mobile.ui.dlcomponents.DlToolbar;

/**
 * Contract for injecting dependencies into a DlToolbar.
 */
public interface DlToolbarInjector {

    void inject(DlToolbar toolbar);
}
