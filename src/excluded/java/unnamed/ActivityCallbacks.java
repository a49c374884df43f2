package unnamed;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;

/**
 * The callbacks by which background work reports to a screen. A screen (MyActivity) writes the
 * handle* members; the work calls the on* members, which hand on to them.
 */
public interface ActivityCallbacks extends ScreenHost, ServerResultListener {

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

    @Override
    default void dismiss() {
        handleProgressChanged(false);
    }

    @Override
    default void onServiceComplete(ServerCallHelper helper, ServerServiceEnum service) {
        handleRefresh();
    }

    @Override
    default void onRtadLoaded() {
        handleRefresh();
    }

    @Override
    default void onCheckinApplicabilityLoaded() {
        handleRefresh();
    }
}
