package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

/**
 * The callbacks by which background work reports to a screen. A screen (MyActivity) writes the
 * handle* members; the work calls the on* members, which hand on to them.
 */
public interface ActivityCallbacks extends ScreenHost {

    void handleNavigateBack();

    void handleServerResponse(RefreshStatus refreshStatus, ServerServiceEnum serverServiceEnum);

    void handleRefresh();

    void handleProgressChanged(boolean visible);

    default void onRefreshComplete() {
        handleRefresh();
    }

    default void onRefreshComplete(boolean hasChanged) {
        onRefreshComplete();
    }

    default void onServiceRefreshed(RefreshStatus refreshStatus, ServerServiceEnum serverServiceEnum) {
        handleServerResponse(refreshStatus, serverServiceEnum);
    }
}
