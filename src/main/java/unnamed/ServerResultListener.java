package unnamed;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;

/**
 * What a ServerAsyncTaskLoader reports back to: the screen that started the call, or the
 * UiDecoupler's refresh listener standing in for it.
 */
public interface ServerResultListener {

    /** The call is over: hide any progress shown for it. */
    void dismiss();

    /** A service call finished; the helper is null when the work was done without one. */
    void onServiceComplete(ServerCallHelper helper, ServerServiceEnum service);

    /** The live status (RTAD) of a cached flight was loaded. */
    void onRtadLoaded();

    /** The check-in applicability of a cached flight was loaded. */
    void onCheckinApplicabilityLoaded();

    /** A loader's call is made again at the user's request; the call is logged with its URL. */
    default void onLoaderEvent(LoaderEvent event) {
        AppLogger.log("Reloading %s", event.getUrl());
    }
}
