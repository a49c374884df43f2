/*
 * Logs a screen view on each resume for the fragments that extend it, through the analytics
 * manager it fetches from the application's entry point when attached.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the older modal fragments that log their screen: each resume logs the fragment's
 * section and screen with its tracking data.
 */
public abstract class AnalyticsFragment extends Fragment {

    public AnalyticsManager analyticsTracker;

    public abstract AppSection getProductArea();

    public abstract AppScreen getScreenName();

    public Map<String, Object> getTrackingData() {
        return new HashMap<>();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set in onAttach, so it is in place before onResume uses it; it is looked up through the
        // application context, not the activity.
        analyticsTracker = ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().getApplicationContext(),
                ServerAsyncTaskLoader.Holder.class).getAnalytics();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends null as the third argument; subclasses add data only by overriding
        // getTrackingData, whose default is an empty map.
        analyticsTracker.logTransaction(getProductArea().appSection, getScreenName().screenState, null, getTrackingData());
    }
}
