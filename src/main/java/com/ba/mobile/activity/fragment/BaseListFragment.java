package com.ba.mobile.activity.fragment;

import android.content.Context;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import java.time.LocalDateTime;
import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AttributesProvider;
import unnamed.BookingPreferences;
import unnamed.DepartureTimeView;
import unnamed.ListingFragmentBase;
import unnamed.PageName;

/**
 * ListFragment counterpart of BaseFragment, with the same forwarding to the activity and the same
 * tracking on resume.
 */
abstract public class BaseListFragment extends ListFragment implements DepartureTimeView {

    public AnalyticsManager analyticsTracker;
    public AttributesProvider contextDataProvider;
    public BookingPreferences appStateProvider;

    @Override
    public void refresh() {
        if (getActivity() instanceof DepartureTimeView) {
            ((DepartureTimeView) this.getActivity()).refresh();
        }
    }

    public AppSection getScreenSection() {
        return null;
    }

    public Map<String, Object> getAnalyticsContext() {
        return contextDataProvider.getAttributes();
    }

    public AppScreen getScreenState() {
        return null;
    }

    public String getScreenName() {
        return null;
    }

    /** The page of an older list page, as it names it. */
    public PageName getPageName() {
        return null;
    }

    public void animateListIn(Context context, ListView listView) {
        ListingFragmentBase.animateListIn(context, listView);
    }

    public void trackScreen() {
        // Logs only when a subclass returns both a section and a state; otherwise the defaults
        // skip tracking.
        if (getScreenSection() != null && getScreenState() != null) {
            // contextDataProvider and analyticsTracker must be set by now, or this throws
            // NullPointerException.
            analyticsTracker.logTransaction(getScreenSection().appSection, getScreenState().screenState, getScreenName(), getAnalyticsContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    @Override
    public boolean isEnabled() {
        if (getActivity() instanceof DepartureTimeView) {
            return ((DepartureTimeView) (this.getActivity())).isEnabled();
        }
        // False whenever the activity is missing or is not a DepartureTimeView.
        return false;
    }

    @Override
    public void setDepartureTime(@NonNull LocalDateTime date) {
        if (getActivity() instanceof DepartureTimeView) {
            ((DepartureTimeView) getActivity()).setDepartureTime(date);
        }
    }

    @Override
    public void dismiss2() {
        if (getActivity() instanceof DepartureTimeView) {
            ((DepartureTimeView) getActivity()).dismiss2();
        }
    }
}
