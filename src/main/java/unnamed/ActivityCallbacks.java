package unnamed;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;

import java.time.LocalDateTime;

/**
 * The callbacks by which background work reports to a screen. A screen (MyActivity) writes the
 * handle* members; the work calls the on* members, which hand on to them. As a RefreshListener
 * it takes no refreshes and keeps no departure time unless the screen (ToolbarActivity) does.
 */
public interface ActivityCallbacks extends ScreenHost, ServerCallListener, RefreshListener, ActivityContext {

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
    default boolean isEnabled() {
        return false;
    }

    @Override
    default void reset() {
    }

    @Override
    default void setDepartureTime(LocalDateTime refreshDate) {
    }

    @Override
    default void refresh() {
        handleRefresh();
    }

    @Override
    default void onServiceRefresh(RefreshStatus screenRefreshStatus, ServerServiceEnum service) {
        onServiceRefreshed(screenRefreshStatus, service);
    }

    @Override
    default void setToolbarVisible(boolean hasChanged) {
    }

    @Override
    default void hide() {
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
