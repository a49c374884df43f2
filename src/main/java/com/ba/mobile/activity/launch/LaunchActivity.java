/*
 * Launch screen that forwards loading and server-call requests to the LaunchFragment in its layout
 * and holds flags read from intents and activity results. onCreate clears pending check-in data,
 * optionally registers an environment receiver, finds the fragment and may redirect to the what's
 * new screen; onNewIntent refreshes the check-in flag. Calls aimed at the fragment go through
 * runWhenResumed, so they take effect only while the activity is resumed. triggerCheckIn and
 * promptOnReturn are meant to be read once through their consume methods, which reset them.
 */
package com.ba.mobile.activity.launch;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ba.mobile.activity.help.WhatsNewActivity;
import com.ba.mobile.activity.launch.fragment.LaunchFragment;
import com.ba.mobile.activity.settings.ui.EnvironmentSettingsReceiver;
import com.ba.mobile.connect.RefreshScreenDataHistory;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;

import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.BaseLaunchActivity;
import unnamed.CheckInHelper;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.MiscRes;
import unnamed.RefreshStatus;
import unnamed.ReviewDialogHelper;
import unnamed.ReviewPromptTracker;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.ViewIds;
import unnamed.VersionControlPrefs;
import unnamed.WhatsNewHelper;

public class LaunchActivity extends BaseLaunchActivity {

    public boolean triggerCheckIn = false;
    public boolean promptOnReturn = false;
    public LaunchFragment launchFragment;
    public EnvironmentSettingsReceiver environmentReceiver;
    public boolean fromWidget = false;

    public boolean isFromWidget() {return fromWidget;}

    /**
     * Actions run only when isResumed() is true; otherwise they are dropped, not queued. Any
     * exception, including one from a null launchFragment, is logged.
     */
    public final void runWhenResumed(Runnable action) {
        try {
            if (isResumed()) {
                action.run();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

    public void setFragmentLoading(boolean loading) {
        runWhenResumed(() -> {
            // true asks the fragment to refresh; false calls its dismiss2.
            if (loading) {
                launchFragment.refresh();
            } else {
                launchFragment.dismiss2();
            }
        });
    }

    public void callServerService(final ServerServiceEnum serverServiceEnum) {
        runWhenResumed(() -> launchFragment.startServerCall(serverServiceEnum));
    }

    // Returns the flag and resets it
    public boolean consumeTriggerCheckIn() {
        boolean val = triggerCheckIn;
        triggerCheckIn = false;
        return val;
    }

    // Returns the flag and resets it
    public boolean consumePromptOnReturn() {
        boolean val = promptOnReturn;
        promptOnReturn = false;
        return val;
    }

    @Override
    public void onFlagChanged(boolean enable) {
        setFragmentLoading(enable);
    }

    @Override
    public void onNavigateBack() {
        // Asks the fragment to fetch the next flight by number, subject to runWhenResumed.
        callServerService(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT);
    }

    @Override
    public void onServerResponse(RefreshStatus refreshStatus, ServerServiceEnum serverService) {
        // dismiss() needs all three conditions. Separately, when the fragment exists it handles
        // the refresh error, and the status is recorded in history even when it is null.
        if (isEnabled() && refreshStatus != null && refreshStatus.areAllServicesRefreshed()) {
            dismiss();
        }
        if (launchFragment != null) {
            launchFragment.handleRefreshError(serverService);
            RefreshScreenDataHistory.getInstance().addRefreshStatus(refreshStatus);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        try {
            // Back from the boarding pass screen: remember the prompt flag, otherwise maybe ask for a review
            if (requestCode == ActivityForResultEnum.VIEW_BOARDING_PASS.id && resultCode == RESULT_OK) {

                // data must be non-null here; a null would throw, skip the review prompt and leave
                // promptOnReturn unchanged.
                promptOnReturn = data.getBooleanExtra(IntentExtraEnum.PROMPT_ON_RETURN.key, false);
                if (!promptOnReturn && ReviewPromptTracker.shouldShowReviewPrompt())
                    ReviewDialogHelper.showReviewPrompt(this);

            } else {
                // The handled boarding pass case does not reach the superclass.
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A pending reset clears its flag first, then the check in
            if (bookingPreferences.isPendingReset()) {
                bookingPreferences.setPendingReset(false);
                CheckInHelper.clearLocalData();
            }

            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("LaunchActivity onCreate, about to set content " + getIntent() + ", taskId: " + getTaskId());
                environmentReceiver = new EnvironmentSettingsReceiver();
                IntentFilter intentFilter = new IntentFilter("BROADCAST_ENVIRONMENT_CHANGE");
                // Registered only when override is enabled; onDestroy unregisters under the same
                // check.
                LocalBroadcastManager.getInstance(this).registerReceiver(environmentReceiver, intentFilter);
            }
            setContentView(LayoutIds.launch_act);

            // The fragment is looked up in the layout by id, so it can only be found after
            // setContentView.
            launchFragment = (LaunchFragment) getSupportFragmentManager().findFragmentById(ViewIds.launch);

            StringUtils2.initScreenResolution(this);
            if (AppInfo.isOverrideEnabled())
                AppLogger.log("LaunchActivity onCreate done");

            if (WhatsNewHelper.shouldShowWhatsNew()) {
                startActivity(new Intent(LaunchActivity.this, WhatsNewActivity.class));
                // finish() does not stop onCreate, so the steps below still run. WhatsNewActivity
                // gets no FROM_ABOUT extra, so its tick leads to the logout destination.
                finish();
                WhatsNewHelper.markWhatsNewShown();
            }

            VersionControlPrefs.disable();

            // fromWidget is set only here, so a later onNewIntent leaves it at the value from the
            // first intent.
            fromWidget = getIntent().getBooleanExtra(IntentExtraEnum.FROM_WIDGET.key, false);
            // Whether to do the check in service call
            triggerCheckIn = getIntent().getBooleanExtra(IntentExtraEnum.TRIGGER_CHECK_IN_SERVICE_CALL.key, false);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MiscRes.launch, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppInfo.isOverrideEnabled())
            LocalBroadcastManager.getInstance(this).unregisterReceiver(environmentReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            if (AppInfo.isOverrideEnabled())
                AppLogger.log("on  new intent " + intent + " old intent " + getIntent() + ", taskId: " + getTaskId());

            super.onNewIntent(intent);
            if (intent != null) {
                // A new intent without the extra resets triggerCheckIn to false. setIntent makes
                // later getIntent() calls return this intent, while a null intent keeps the old
                // intent and the old flag.
                triggerCheckIn = intent.getBooleanExtra(IntentExtraEnum.TRIGGER_CHECK_IN_SERVICE_CALL.key, false);
                setIntent(intent);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onResume() {
        // The home navigation item is set before super.onResume(); the toolbar title and
        // visibility are set after it.
        setNavigationItem(NavigationItemEnum.HOME);
        super.onResume();
        try {
            setToolbarSubtitle(getResources().getString(StringResourceIds.ttl_launch));
            setToolbarVisible(true);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

}
