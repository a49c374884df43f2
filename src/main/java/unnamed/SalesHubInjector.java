/*
 * Receives a SalesHubActivity whose dependencies are to be injected.
 */
package unnamed;

import com.ba.mobile.saleshub.hub.SalesHubActivity;

public interface SalesHubInjector {
    void inject(SalesHubActivity activity);
}
