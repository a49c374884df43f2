package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.RTADFlightsJson;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.time.LocalDateTime;
import java.util.Map;

/**
 * Base of the flight status search screens: the session they renew before a refresh, and the host's
 * refresh indicator (the DepartureTimeView calls of BaseFragment) under the names those screens use.
 */
public abstract class RtadSearchBaseFragment extends BaseFragment {

    public OAuthTokenProvider authHelper = OAuthServiceImpl.getInstance();

    public boolean isRefreshing() {
        return isEnabled();
    }

    /** Shows when the shown results were last updated, and the refresh indicator. */
    public void startRefreshing(LocalDateTime startTime) {
        setDepartureTime(startTime);
        refresh();
    }

    public void stopRefreshing() {
        dismiss2();
    }

    public void onRefreshSucceeded() {
        stopRefreshing();
    }

    /**
     * Pull-to-refresh of a flight found by a search: runs the stored search again (the service and
     * parameters kept by RetrievalController) and stores its results there, as the search screens do.
     */
    public static class RefreshListener implements EventListener {
        @Override
        public void onEvent(Event event) {
            final RetrievalController controller = RetrievalController.getInstance();
            final ServerServiceEnum service = controller.getServiceType();
            final Map<String, Object> params = controller.getSearchParams();
            new ServerAsyncTaskLoader(BritishAirwaysApplication.getAppContext(), service, params, false) {
                @Override
                public void onHelperDelivered(ServerCallHelper helper) {
                    if (helper.hasValidResponse()) {
                        controller.setResults(service, params, ((RTADFlightsJson) helper.getFirstJsonElement()).parseRtadFlights());
                    }
                }
            }.startLoading();
        }
    }
}
