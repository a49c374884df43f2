/*
 * Runs the home screen. It inflates a layout holding a LaunchFragment and does the startup work:
 * it may open the what's-new screen, records an app-start event, runs the startup task, requests
 * top destinations in the background and reports a conversion. After that it relays the base
 * activity's refresh callbacks to that fragment. Other code reads two one-shot flags through their
 * consume methods: one comes from the launching or new intent, the other from a boarding pass
 * result. Each fragment call is guarded by isScreenReady or a null check, and the wrapped methods
 * pass exceptions to AppHelper.handleException.
 */
package com.ba.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.ba.mobile.activity.help.WhatsNewActivity;
import com.ba.mobile.connect.RefreshScreenDataHistory;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.enums.ActivityEnum;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import unnamed.PreferenceKeys;
import unnamed.AppHelper;
import unnamed.ReviewPromptTracker;
import unnamed.ServerRequestManager;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import unnamed.WhatsNewHelper;
import unnamed.ReviewDialogHelper;
import unnamed.StartupTask;
import unnamed.AppInfo;
import unnamed.StringUtils2;
import unnamed.RefreshStatus;

public class LaunchActivity extends MyActivity {

    /**
     * Looked up from the inflated layout in onCreate and null before that, which is why callers
     * check it or isScreenReady before use.
     */
    private LaunchFragment launchFragment;
    /**
     * One-shot flag taken from the TRIGGER_CHECK_IN_SERVICE_CALL extra, false when the extra is
     * absent; overwritten by each new intent and cleared by consumeCheckInServiceTrigger.
     */
    private boolean checkInServiceTriggered = false;
    /**
     * One-shot flag set only in onActivityResult from a boarding pass result and cleared by
     * consumePromptOnReturn.
     */
    private boolean promptOnReturn = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {	
    	// set the current activity
    	setCurrentActivity(ActivityEnum.HOME);
    	
		super.onCreate(savedInstanceState);

        try {

            if (AppInfo.isOverrideEnabled()) {
                Log.i("LaunchActivity", "LaunchActivity onCreate, about to set content "
                        + getIntent() + ", taskId: " + getTaskId());
            }

            // The layout must be set before the lookup below, since findFragmentById only finds
            // fragments that the inflated layout declared.
            setContentView(R.layout.launch_first_act);

            launchFragment = (LaunchFragment) getSupportFragmentManager().findFragmentById(R.id.launch);

            StringUtils2.initScreenResolution(this);

            if (AppInfo.isOverrideEnabled()) {
                Log.i("LaunchActivity", "LaunchActivity onCreate done");
            }

            if (WhatsNewHelper.shouldShowWhatsNew()) {

                if (AppInfo.isOverrideEnabled()) {
                    Log.i("LaunchActivity", "showWhatsNew()");
                }


                // whats new pop section
                startActivity(new Intent(this, WhatsNewActivity.class));
                // finish only schedules the close, so the analytics event, startup task,
                // background request and conversion report below still run even when the
                // what's-new screen is opened.
                LaunchActivity.this.finish();
                WhatsNewHelper.markWhatsNewShown();
            }

            GoogleAnalyticsHelper.trackEvent(null, null, null, GoogleAnalyticsHelper.NewAction.APP_START, 1);

            runStartupTask();
            ServerRequestManager.requestInBackground(ServerServiceEnum.LPPY_TOP_DESTINATIONS);

            // A plain start without this extra leaves the flag false.
            checkInServiceTriggered = getIntent().getBooleanExtra(IntentExtraEnum.TRIGGER_CHECK_IN_SERVICE_CALL.key, false);


            reportConversion();

		} catch (Exception e) {
            AppHelper.handleException(e,true);
		}
	}

    private void reportConversion() {
        String conversionId = "YOUR_CONVERSION_ID";
        String conversionLabel = "YOUR_CONVERSION_LABEL";
        String onboardConsumedAmount = "0.00";

        // Reports a conversion with a value of 0.00 through the application context rather than
        // the activity; the final false marks it as not repeatable.
        AdWordsConversionReporter.reportWithConversionId(this.getApplicationContext(),
                conversionId, conversionLabel, onboardConsumedAmount, false);
    }

	/**
	 * Run the start up task.
	 */
	private void runStartupTask() {
    	StartupTask startupTask = new StartupTask();
    	startupTask.run();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            if (AppInfo.isOverrideEnabled()) {
                Log.i("LaunchActivity", "on  new intent "
                        + intent + " old intent " + getIntent() + ", taskId: " + getTaskId());
            }

            // perform super behavior
            super.onNewIntent(intent);

            if (intent != null) {
                //check for screen reset flag
                boolean resetScreen = intent.getBooleanExtra("extra_reset_screen", false);
                // This overwrites any unconsumed trigger, so a new intent without the extra clears
                // a pending true.
                checkInServiceTriggered  = intent.getBooleanExtra(IntentExtraEnum.TRIGGER_CHECK_IN_SERVICE_CALL.key, false);

                if (resetScreen) {
                    if (launchFragment != null) {
                        launchFragment.resetBackgroundImage();
                    }
                }
            }
        } catch (Exception e) {
            // handle the exception
            AppHelper.handleException(e,true);
        }
    }

    /**
     * Read-and-clear: if the trigger was set, the first call returns true and later calls return
     * false until onCreate or onNewIntent sets it again.
     */
    public boolean consumeCheckInServiceTrigger() {
        boolean triggerCheckInService = checkInServiceTriggered;

        checkInServiceTriggered = false;

        return triggerCheckInService;
    }

    /**
     * Same read-and-clear pattern; a boarding pass result carrying the extra as true gives one
     * true here, then false.
     */
    public boolean consumePromptOnReturn() {
        boolean promptOnReturnTemp = promptOnReturn;
        promptOnReturn = false;
        return promptOnReturnTemp;
    }

    public LaunchFragment getLaunchFragment() {
        return launchFragment;
    }

    @Override
	public void onResume() {
        // set the active menu item in the navigation panel
        setActiveNavigationItem(NavigationItemEnum.HOME);

        // perform super behavior
        super.onResume();

        try {


            // enable the side navigation menu
            setSideNavigationEnabled(true);

            // Set activity title
            setActivityTitle(R.string.ttl_launch);

            // hide the progress bar
            hideProgressBar();

        } catch (Exception e) {
            AppHelper.handleException(e, true);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.launch, menu);
		return true;
	}

    /**
     * Helper method to reload the UI fragment/view of the launch screen
     */
    public void reloadFragment() {
        try {
            // isScreenReady gates every fragment call in these helpers, so a refresh that arrives
            // while it is false is ignored rather than queued.
            if (isScreenReady()) {
                launchFragment.refreshModules();
            }
        } catch (Exception e)
        {
            AppHelper.handleException(e, true);
        }
    }
    
    /**
     * Helper method to reload the UI fragment/view of the launch screen
     * 
     * @param service the service to reload on launch screen
     */
    public void loadService(ServerServiceEnum service) {
    	try {
            if (isScreenReady()) {
                // The refresh hooks below each map to one service enum and come through here, so
                // they share this readiness check and exception handling.
                launchFragment.refreshForService(service);
            }
    	} catch (Exception e) {
            AppHelper.handleException(e, true);
		}
	}
    
    /**
     * Helper method to reload the UI fragment/view of the launch screen
     * 
     */
    public void startFragmentRefresh() {
    	try {
            if (isScreenReady()) {
                // Refreshes the tracked flights; onTrackedFlightsChanged is the caller in this
                // class.
                launchFragment.refreshTrackedFlights();
            }
    	} catch (Exception e) {
            AppHelper.handleException(e, true);
		}
	}
    
    /**
     * Helper method to reload the UI fragment/view of the launch screen
     * 
     */
    public void stopFragmentRefresh() {
    	try {
            if (isScreenReady()) {
                // Updates the recent searches; onRecentSearchesChanged is the caller in this
                // class.
                launchFragment.updateRecentSearches();
            }
    	} catch (Exception e) {
            AppHelper.handleException(e, true);
		}
	}
    
    /**
     * Helper method to reload the UI fragment/view of the launch screen
     * 
     * @param refreshing flag passed on to the fragment
     */
    public void setFragmentRefreshing(boolean refreshing) {
    	try {
            if (isScreenReady()) {
                // The flag is handed to the LPPY destinations update.
                launchFragment.updateLppyDestinations(refreshing);
            }
    	} catch (Exception e) {
            AppHelper.handleException(e, true);
		}
	}
    
    /**
     * Helper method to reload the UI fragment/view of the launch screen
     * 
     * @param active flag passed on to the fragment
     */
    public void setFragmentActive(boolean active) {
    	try {
            if (isScreenReady()) {
                // onMarketingBannerChanged forwards its active flag here for the marketing banner
                // update.
                launchFragment.updateMarketingBanner(active);
            }
    	} catch (Exception e) {
            AppHelper.handleException(e, true);
		}
	}
	
	@Override
	protected void refreshNextFlight() {
		loadService(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT);
	}

	@Override
	protected void refreshPaidSeatAvailability() {
		loadService(ServerServiceEnum.GET_PAID_SEAT_AVAILABILITY_NEXT_FLIGHT);
	}

	@Override
	protected void refreshUpgradeApplicability() {
		loadService(ServerServiceEnum.GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT);
	}
	
	@Override
	public void refreshCurrentWeather() {
		loadService(ServerServiceEnum.ACCUWEATHER_CURRENT_WEATHER_DATA);
	}
	
	@Override
	protected void reloadScreen() {
		// Both screen and configuration reloads rebuild all modules through reloadFragment.
		reloadFragment();
	}
	
	@Override
	protected void onTrackedFlightsChanged() {
		startFragmentRefresh();
	}
	
	@Override
	protected void reloadScreenConfiguration() {
		reloadFragment();
	}
	
	@Override
	public void onBoardingPassChanged() {
		try {
			if (launchFragment != null && isScreenReady()) {
				launchFragment.refreshBoardingPass();
			}
		} catch (Exception e) {
			AppHelper.handleException(e, true);
		}
	}
	
	@Override
	protected void onRecentSearchesChanged() {
		stopFragmentRefresh();
	}


	@Override
    protected void onRefreshError(RefreshStatus response, ServerServiceEnum serviceName) {

		// The service error handler runs only when error handling is on and a non-null response
		// reports failure for this service; a null response skips it but still reaches the
		// fragment branch below.
		if (isErrorHandlingEnabled() && response != null && !response.isSuccessful(serviceName)) {
			handleServiceError();
		}

		if (launchFragment != null) {
			launchFragment.showRefreshError(serviceName);
            // The status is added to the shared refresh history only when a fragment exists, after
            // the fragment has shown the error.
            RefreshScreenDataHistory.getInstance().addRefreshStatus(response);
		}
	}
	
	@Override
	protected void onMarketingBannerChanged(boolean active) {
		setFragmentActive(active);
	}
	
	@Override
	protected void refreshInflightEntertainment() {
		loadService(ServerServiceEnum.IFE_CONTENT_NEXT_FLIGHT);
	}
	
	@Override
	protected void loadBackgroundImage(String uriString, boolean blur) {
		// Without a fragment the image request is ignored.
		if (launchFragment != null) {
			launchFragment.loadBackgroundImage(uriString, blur);
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Only a successful boarding pass result is handled; any other request or result code
            // leaves promptOnReturn unchanged.
            if (requestCode == ActivityForResultEnum.VIEW_BOARDING_PASS.id && resultCode == RESULT_OK) {
                promptOnReturn = data.getBooleanExtra(IntentExtraEnum.PROMPT_ON_RETURN.key, false);

                // The review prompt appears only when the result did not ask for a prompt on
                // return and the tracker allows it; the counter is incremented by 1 before the
                // dialog opens.
                if (!promptOnReturn && ReviewPromptTracker.shouldShowReviewPrompt()) {
                    // increase the counter
                    AppHelper.incrementCounter(PreferenceKeys.Counter.HOME_SHOWN_POSITIVE_REVIEWS, 1);
                    ReviewDialogHelper.showReviewPrompt(this);
                }
            }
        } catch (Exception e) {
            AppHelper.handleException(e, true);
        }

    }
}
