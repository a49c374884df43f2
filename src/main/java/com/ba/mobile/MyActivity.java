package com.ba.mobile;

import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.enums.ActivityEnum;
import com.ba.mobile.enums.NavigationItemEnum;

import unnamed.DialogUtils;
import unnamed.MessageDialogHelper;
import unnamed.RefreshInfo;
import unnamed.RefreshStatus;

/**
 * The older base of the home screen: the build's activity MyActivity under the calls of the older
 * screens. A service's refresh reported to the screen (handleServerResponse) is handed to the hook
 * of that service, a failed one to onRefreshError; the image loader's reports (dispatchFlag,
 * dispatchEvent) to the banner and background hooks. The hooks do nothing unless a screen
 * overrides them.
 */
public abstract class MyActivity extends com.ba.mobile.activity.MyActivity {

    public void setCurrentActivity(ActivityEnum activity) {
        setActivityType(activity);
    }

    /** True while the screen is in front, so that its views can be refreshed. */
    public boolean isScreenReady() {
        return isActivityResumed() && !isFinishing();
    }

    public void setSideNavigationEnabled(boolean enabled) {
        setNavigationDrawerEnabled(enabled);
    }

    public void setActiveNavigationItem(NavigationItemEnum item) {
        setNavigationItem(item);
    }

    public void setActivityTitle(int titleId) {
        setToolbarSubtitle(getString(titleId));
    }

    public void hideProgressBar() {
        dismiss2();
    }

    /** A pull refresh asked by the user is running. */
    public boolean isRefreshInProgress() {
        return isEnabled();
    }

    /** Errors of a refresh are shown only while the user's refresh runs. */
    public boolean isErrorHandlingEnabled() {
        return isRefreshInProgress();
    }

    public void handleServiceError() {
        hideProgressBar();
        MessageDialogHelper.showDialog(this, getString(R.string.service_failed_heading), getString(R.string.service_error));
    }

    public void showConnectionError() {
        DialogUtils.showNoInternet(this);
    }

    /** Offline, no refresh runs. */
    public void setOffline(boolean offline) {
        if (offline) {
            hideProgressBar();
        }
    }

    /** Tells the user, as a pull refresh starts, when the data was last refreshed. */
    public void showRefreshInfo(RefreshInfo refreshInfo) {
        if (refreshInfo != null && refreshInfo.getTime() != null) {
            setDepartureTime(refreshInfo.getTime());
        }
    }

    /** The home's refresh is over. */
    public void onHomeRefreshed(boolean refreshed) {
        hideProgressBar();
    }

    @Override
    public void onRefresh() {
        reloadScreen();
    }

    /** The image loader's report that an image (the sale banner's) is in its view. */
    @Override
    public void onFlagChanged(boolean loaded) {
        onMarketingBannerChanged(loaded);
    }

    /**
     * The image loader's report of a full-screen image (the background of a city): loaded, so its
     * blurred copy follows, or failed.
     */
    @Override
    public void onTrackEvent(String imageCode, boolean loaded) {
        loadBackgroundImage(imageCode, loaded);
    }

    @Override
    public void onServerResponse(RefreshStatus refreshStatus, ServerServiceEnum service) {
        if (service == null) {
            reloadScreen();
        } else if (refreshStatus != null && refreshStatus.isCompleted(service) && !refreshStatus.isSuccessful(service)) {
            onRefreshError(refreshStatus, service);
        } else {
            switch (service) {
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT:
                    refreshNextFlight();
                    break;
                case GET_PAID_SEAT_AVAILABILITY_NEXT_FLIGHT:
                    refreshPaidSeatAvailability();
                    break;
                case GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT:
                    refreshUpgradeApplicability();
                    break;
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT:
                    onTrackedFlightsChanged();
                    break;
                case ISSUE_BOARDING_PASS_EC:
                case ISSUE_BOARDING_PASS_NONEC:
                    onBoardingPassChanged();
                    break;
                case RSS_RETRIEVE_DATA:
                case RSS_UPDATE_SEARCH:
                    onRecentSearchesChanged();
                    break;
                case DATAFILE_DOWNLOAD:
                    reloadScreenConfiguration();
                    break;
                case ACCUWEATHER_CURRENT_WEATHER_DATA:
                case ACCUWEATHER_FORECAST_WEATHER_DATA:
                    refreshCurrentWeather();
                    break;
                case IFE_CONTENT_NEXT_FLIGHT:
                    refreshInflightEntertainment();
                    break;
                default:
                    reloadScreen();
                    break;
            }
        }
    }

    protected void refreshNextFlight() {
    }

    protected void refreshPaidSeatAvailability() {
    }

    protected void refreshUpgradeApplicability() {
    }

    protected void refreshCurrentWeather() {
    }

    protected void refreshInflightEntertainment() {
    }

    protected void reloadScreen() {
    }

    protected void reloadScreenConfiguration() {
    }

    protected void onTrackedFlightsChanged() {
    }

    protected void onBoardingPassChanged() {
    }

    protected void onRecentSearchesChanged() {
    }

    protected void onMarketingBannerChanged(boolean active) {
    }

    protected void onRefreshError(RefreshStatus refreshStatus, ServerServiceEnum service) {
    }

    protected void loadBackgroundImage(String uriString, boolean blur) {
    }
}
