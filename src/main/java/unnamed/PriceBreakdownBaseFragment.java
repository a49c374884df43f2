/*
 * Base fragment that takes its analytics tracker and context-data provider from an
 * application-level entry point in onAttach. On every onResume it logs a transaction for the
 * subclass's section and screen, with the provider's attributes. Both fields are null until
 * onAttach has run.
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
 * Base of the older price breakdown modals: each resume logs the fragment's section and screen
 * with the analytics context data.
 */
public abstract class PriceBreakdownBaseFragment extends Fragment {

    public AnalyticsManager analyticsTracker;
    public AttributesProvider contextDataProvider;

    public abstract AppSection getAppSection();

    public abstract AppScreen getAnalyticsScreen();

    /**
     * Copies the provider's attributes into a new HashMap on each call, so a subclass can add
     * entries without touching the provider's own map.
     */
    public Map<String, Object> getContextData() {
        return new HashMap<>(contextDataProvider.getAttributes());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ServerAsyncTaskLoader.Holder holder = ComponentFactory3.getEntryPoint(
                BritishAirwaysApplication.getInstance().getApplicationContext(), ServerAsyncTaskLoader.Holder.class);
        analyticsTracker = holder.getAnalytics();
        contextDataProvider = holder.getTimeProvider();
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.logTransaction(getAppSection().appSection, getAnalyticsScreen().screenState, null, getContextData());
    }
}
