/*
 * Common base for screens built as fragments. It logs a screen view on each resume, forwards
 * DepartureTimeView calls to its host activity, and manages a loading dialog and a notification
 * permission request. Analytics and context data come from injected fields or, if those are still
 * empty at attach, from an application-level entry point, after which the host's activity
 * component may set the remaining fields. Subclasses name their section, screen and screen name by
 * overriding getters that return null here. Each host call checks the activity's type first, so a
 * host of another type turns the call into a no-op, or into false for isEnabled.
 */
package com.ba.mobile.activity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.enums.PermissionRequestCodeEnum;

import java.time.LocalDateTime;
import java.util.Map;

import unnamed.ActionListener;
import unnamed.AdobeEvarsProvider;
import unnamed.AnalyticsManager;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AttributesProvider;
import unnamed.BookingPreferences;
import unnamed.ComponentFactory3;
import unnamed.DepartureTimeView;
import unnamed.KeyedValueProvider;
import unnamed.LoadingDialog;
import unnamed.NoOpRefreshListener;
import unnamed.OAuthTokenProvider;
import unnamed.PageName;
import unnamed.PageType;
import unnamed.ServerResultListener;
import unnamed.StringResourceIds;

abstract public class BaseFragment extends Fragment implements DepartureTimeView {
    public AdobeEvarsProvider screenTracker;
    public AnalyticsManager analyticsTracker;
    public KeyedValueProvider eventLogger;
    public AttributesProvider contextDataProvider;
    public ActionListener navigationTracker;
    public OAuthTokenProvider sessionState;
    public BookingPreferences appStateProvider;
    private LoadingDialog progressDialog;
    /**
     * Holds the generic loading text until setProgressMessage replaces it.
     */
    private int progressMessage = StringResourceIds.loading;

    private void trackScreenView() {
        // Nothing is logged unless both section and screen are overridden to non-null; the screen
        // name may stay null.
        if (getScreenSection() != null && getScreenState() != null) {
            analyticsTracker.logTransaction(getScreenSection().appSection, getScreenState().screenState, getScreenName(), getAnalyticsContext());
        }
    }

    @Override
    public void refresh() {
        if (getActivity() instanceof DepartureTimeView) {
            ((DepartureTimeView) this.getActivity()).refresh();
        }
    }

    @Nullable
    public AppSection getScreenSection() {
        return null;
    }

    public Map<String, Object> getAnalyticsContext() {
        // Asks the provider on every call instead of keeping its map.
        return contextDataProvider.getAttributes();
    }

    @Nullable
    public AppScreen getScreenState() {
        return null;
    }

    @Nullable
    public String getScreenName() {
        return null;
    }

    @Nullable
    public NoOpRefreshListener.UiDecoupler getToolbarController() {
        // Needs the host to be a MyActivity or null, since any other activity type fails this
        // cast.
        return NoOpRefreshListener.COMPANION.forActivity((MyActivity) getActivity());
    }

    /** The older screens' page, page type and subsection; none unless a screen names them. */
    @Nullable
    public PageName getPageName() { return null; }

    @Nullable
    public PageType getPageType() { return null; }

    @Nullable
    public String getSubsection() { return null; }

    public void trackEvent(String eventName, Map data) {
        // Sends the caller's data together with the provider's attributes. analyticsTracker and
        // contextDataProvider must be set, which onAttach ensures.
        analyticsTracker.logEvent(eventName, data, contextDataProvider.getAttributes());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An older fragment that Hilt does not inject takes its analytics from the application
        // component; an injected one gets the same objects again when it is injected.
        if (analyticsTracker == null) {
            // The entry point is looked up on the application context, so it works before this
            // fragment has any component of its own.
            ServerAsyncTaskLoader.Holder holder = ComponentFactory3.getEntryPoint(
                    BritishAirwaysApplication.getInstance().getApplicationContext(), ServerAsyncTaskLoader.Holder.class);
            // Only these two fields are filled here; the remaining fields are left to the activity
            // component's injector below.
            analyticsTracker = holder.getAnalytics();
            contextDataProvider = holder.getTimeProvider();
            // Its own fields come from its host's activity component.
            if (getActivity() instanceof MyActivity) {
                ((OlderFragmentInjector) ((MyActivity) getActivity()).generatedComponent()).injectOlderFragment(this);
            }
        }
    }

    /** Implemented by the activity component: sets an older fragment's fields as on an injected one. */
    public interface OlderFragmentInjector {
        void injectOlderFragment(BaseFragment fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to this screen from another logs a new view.
        trackScreenView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isEnabled() {
        if (getActivity() instanceof DepartureTimeView) {
            // Reports false, not the host's state, when the host does not implement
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

    /** Hides the activity's progress indicator. */
    public void dismissProgress() {
        // Goes through the activity's dismiss, which is separate from the dialog that hideProgress
        // closes.
        if (getActivity() instanceof ServerResultListener) {
            ((ServerResultListener) getActivity()).dismiss();
        }
    }

    /** The text that the next {@link #showProgress()} shows. */
    public void setProgressMessage(@StringRes int message) {
        progressMessage = message;
    }

    public boolean isProgressShowing() {
        // True only while a dialog from showProgress exists and its underlying dialog is on
        // screen. A dialog that was dismissed but not cleared counts as not showing.
        return progressDialog != null && progressDialog.getDialog().isShowing();
    }

    /** Shows this fragment's loading dialog over its activity, once. */
    public void showProgress() {
        // A dialog that exists but is no longer showing is replaced by a new one, and nothing
        // happens without an activity. The message is read at this point, so setProgressMessage
        // must be called first.
        if (!isProgressShowing() && getActivity() != null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setMessage(progressMessage);
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference lets the next showProgress build a fresh dialog.
            progressDialog = null;
        }
    }

    /** Asks the host activity for permission to post notifications, unless it is granted. */
    public void requestNotificationPermission() {
        // Skipped without an activity. The answer reaches the activity's permission callback under
        // the NOTIFICATIONS request code.
        if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    PermissionRequestCodeEnum.NOTIFICATIONS.id);
        }
    }

}
