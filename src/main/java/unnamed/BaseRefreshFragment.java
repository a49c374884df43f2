package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Base of the older account screens that refresh the customer's bookings: whether a refresh is
 * running, the host's progress bar while it runs, and, once it ends, the bookings reloaded from
 * those saved. Logs the screen ("section: screen") on each resume when a subclass names it.
 */
public abstract class BaseRefreshFragment extends Fragment {

    private boolean refreshing;

    public boolean isRefreshing() {
        return refreshing;
    }

    public void showLoading() {
        refreshing = true;
        setProgressVisible(true);
    }

    /**
     * Ends the refresh that the request's parameters were made for, and reloads the bookings that
     * it saved.
     */
    public void loadBookings(Map<String, Object> request) {
        refreshing = false;
        setProgressVisible(false);
        BookingManager.instance.refreshAsync();
    }

    private void setProgressVisible(boolean visible) {
        View progress = getActivity() == null ? null : getActivity().findViewById(R_id.progressBar);
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    public AccountSection getSection() {
        return null;
    }

    @Nullable
    public AppScreen getScreenName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getSection() != null && getScreenName() != null) {
            AnalyticsTracker.track(getSection().accountSection + ": " + getScreenName().screenState);
        }
    }
}
