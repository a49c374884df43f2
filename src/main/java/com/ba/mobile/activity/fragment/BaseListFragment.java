/*
 * Base for list screens that gives ListFragment the same analytics and host plumbing as
 * BaseFragment. It logs a screen view on each resume when a section and a screen are named, logs
 * requests under the screen's name, forwards DepartureTimeView calls to the host, and keeps at
 * most one loading dialog. Analytics come from injection or, if still missing when onCreate runs,
 * from the application's entry point.
 */
package com.ba.mobile.activity.fragment;

import android.content.Context;
import android.widget.ListView;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;

import java.time.LocalDateTime;
import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AttributesProvider;
import unnamed.BookingPreferences;
import unnamed.ComponentFactory3;
import unnamed.DepartureTimeView;
import unnamed.ListingFragmentBase;
import unnamed.PageName;
import unnamed.FeatureFlags;
import unnamed.LoadingDialog;

abstract public class BaseListFragment extends ListFragment implements DepartureTimeView {

    public AnalyticsManager analyticsTracker;
    public AttributesProvider contextDataProvider;
    public BookingPreferences appStateProvider;
    // The switch of the list's feature; on unless the screen sets its own.
    public FeatureFlags.Switch settings = FeatureFlags::isEnabled;
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A list screen that Hilt does not inject takes its analytics from the application
        // component, as MyActivity does.
        if (analyticsTracker == null) {
            // Unlike BaseFragment, this fallback runs in onCreate, and it runs before the call to
            // super.
            ServerAsyncTaskLoader.Holder holder = ComponentFactory3.getEntryPoint(
                    BritishAirwaysApplication.getInstance().getApplicationContext(), ServerAsyncTaskLoader.Holder.class);
            analyticsTracker = holder.getAnalytics();
            contextDataProvider = holder.getTimeProvider();
        }
        // Called only after the fallback, so the fields are already set during the base class's
        // creation.
        super.onCreate(savedInstanceState);
    }

    /** Shows a loading dialog over the activity, once. */
    public void showProgress() {
        // Only a null reference blocks a new dialog, so a dialog closed some other way still
        // counts as shown until hideProgress clears it. No message is set here.
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new LoadingDialog(getActivity());
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference allows a later showProgress to create a new dialog.
            progressDialog = null;
        }
    }

    /** Logs a request that the screen starts, with its parameters, under the screen's name. */
    public void trackRequest(Map<String, Object> parameters) {
        // Needs getScreenState overridden to a non-null screen, because its screenState is read
        // directly and the default here is null.
        analyticsTracker.logEvent(getScreenState().screenState, parameters, getAnalyticsContext());
    }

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
        // Passes the context and list view through unchanged to ListingFragmentBase.
        ListingFragmentBase.animateListIn(context, listView);
    }

    public void trackScreen() {
        // Both section and screen must be non-null for a view to be logged; the screen name may be
        // null.
        if (getScreenSection() != null && getScreenState() != null) {
            analyticsTracker.logTransaction(getScreenSection().appSection, getScreenState().screenState, getScreenName(), getAnalyticsContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so each return to the list logs again.
        trackScreen();
    }

    @Override
    public boolean isEnabled() {
        if (getActivity() instanceof DepartureTimeView) {
            // Gives false rather than the host's state when the host does not implement
            // DepartureTimeView.
            return ((DepartureTimeView) (this.getActivity())).isEnabled();
        }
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
