package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import java.time.LocalDateTime;

/**
 * A screen that hears how a refresh of its data goes: whether it takes refreshes at all, the time
 * of the next departure it shows, each service that has answered, and when its progress and
 * toolbar are shown or hidden. UpdateHook is the one that does nothing; MyActivity is one through
 * ActivityCallbacks.
 */
public interface RefreshListener {

    boolean isEnabled();

    void reset();

    void setDepartureTime(LocalDateTime refreshDate);

    void refresh();

    void dismiss();

    void onServiceRefresh(RefreshStatus screenRefreshStatus, ServerServiceEnum service);

    void setToolbarVisible(boolean hasChanged);

    void hide();
}
