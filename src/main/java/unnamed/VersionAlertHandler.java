/*
 * Decides, after a version status check, whether to force an upgrade, show an ad hoc message or
 * prompt for a new app version, and then shows the matching dialog. checkAndAlert is the entry
 * point. It first tries handleForcedUpgrade. Otherwise it caches outage messages, then picks a
 * still-valid, unseen message (filtered by OS version patterns) or, when there is none, an update
 * prompt limited to once per 30 days, and passes the choice to showAlert. checkAndAlert also sets
 * the view field that the dialog methods read.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.common.remoteconfig.outagemessages.model.OutageMessages;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Handler class for the version alerts
 */
public class VersionAlertHandler {

    /**
     * Receives every exception caught in the message, update and dialog paths; those exceptions
     * are logged here rather than rethrown.
     */
    public final Logger2 crashReporter;
    /**
     * Set by checkAndAlert and read by showAlert and showUpdateDialog to reach the activity.
     */
    public NoOpRefreshListener.UiDecoupler view;

    /**
     * minOsVersion is a comma-separated list of regular expressions. The method returns true when
     * the device release, cut to its part before the first dot, fully matches any of them. For
     * example, patterns "9,1[0-9]" with release "11.0" reduce the release to "11", which matches
     * "1[0-9]".
     */
    public final boolean matchesOsVersion(String minOsVersion) {
        String[] osVersions = StringUtils.split(minOsVersion, ',');

        String releaseVersion = Build.VERSION.RELEASE;
        boolean result = false;

        // A release that is neither all digits nor contains a dot leaves result false.
        if (StringUtils.isNumeric(releaseVersion)) {
            result = matchesAny(osVersions, releaseVersion);
        } else if (releaseVersion.contains(".")) {
            // Some versions numbers are like 1.2.3, only the part preceding the first "." is compared.
            releaseVersion = releaseVersion.substring(0, releaseVersion.indexOf("."));
            result = matchesAny(osVersions, releaseVersion);
        }

        return result;
    }

    /**
     * Each entry must match the whole version string, because String.matches anchors both ends.
     * The first hit returns true, and an empty array gives false.
     */
    public final boolean matchesAny(String[] regexAr, String version) {
        for (int i = 0; i < regexAr.length; i++) {
            if (version.matches(regexAr[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * NONE shows nothing, MESSAGE shows the ad hoc text, and APPVERSION shows the update dialog.
     */
    public enum AlertType {
        ALERT_NONE, ALERT_MESSAGE, ALERT_APPVERSION
    }

    public VersionAlertHandler(Logger2 crashReporter) {
        this.crashReporter = crashReporter;
    }

    public void checkAndAlert(StatusAccessor receivedVersionStatus, RemoteConfigSource remoteConfigSource, AppMessagingRepository appMessage, NoOpRefreshListener.UiDecoupler p_view) {
        view = p_view;
        // A forced upgrade that redirects ends processing before any message or prompt.
        if (handleForcedUpgrade(receivedVersionStatus, view)) {
            return;
        }
        String message;

        try {
            // Both checks run up front, but the update result is only used when no valid message
            // exists, so a valid message takes priority.
            boolean isUpdateRequired = isUpdateRequired(receivedVersionStatus);
            boolean isMessageValid = isMessageValid(appMessage);
            AlertType alertType = AlertType.ALERT_NONE;

            // Outage messages
            OutageMessages outageMessages = remoteConfigSource.getOutageMessages();
            // Outage messages are cached as JSON on every run that gets this far, whichever alert
            // is chosen.
            ConfigCache.saveString(ConfigCache.outageMessagesKey, new Gson().toJson(outageMessages));

            // App message
            if (isMessageValid) {
                // Under a French default locale the French text is used when present; otherwise
                // the default text is used.
                if (Locale.getDefault().getLanguage().equals(Locale.FRENCH.getLanguage()) && StringUtils.isNotEmpty(appMessage.getAdhocMessageFr())) {
                    message = appMessage.getAdhocMessageFr();
                } else {
                    message = appMessage.getAdhocMessage();
                }
                String minOsVersion = appMessage.getOsVersions();
                // An empty value or "0" means no OS restriction. When the patterns do not match,
                // the alert stays NONE and no update prompt is shown either, since that branch
                // needs an invalid message.
                if (StringUtils.isNotEmpty(minOsVersion) && !minOsVersion.trim().equals("0")) {
                    if (matchesOsVersion(minOsVersion)) {
                        alertType = AlertType.ALERT_MESSAGE;
                    }
                } else {
                    alertType = AlertType.ALERT_MESSAGE;
                }
                if (alertType == AlertType.ALERT_MESSAGE) {
                    // Marking the message as shown makes later isMessageValid calls on this
                    // repository reject it.
                    appMessage.setAdhocMessageShown(true);
                }
            } else {
                if (isUpdateRequired == true) {
                    // Recording the current time starts the 30-day quiet period that
                    // isUpdateRequired checks.
                    UpdatePromptPrefs.setLastShownTime(DateTimeUtils.getCurrentCalendarDefault().getTime().getTime());
                    message = ResourceUtils.getString2(StringResourceIds.df_new_version_available);
                    alertType = AlertType.ALERT_APPVERSION;
                } else {
                    // With ALERT_NONE the empty message is never displayed.
                    message = "";
                }
            }
            showAlert(alertType, message, receivedVersionStatus);
        } catch (Exception e) {
            crashReporter.logException(e, null);
        }
    }

    /**
     * A message is valid when its text is non-blank, its expiry date, parsed in the default
     * format, lies after now, and it has not been shown yet. A parse failure or any other
     * exception is logged and treated as invalid.
     */
    public final boolean isMessageValid(AppMessagingRepository appMessage) throws ParseException {
        try {
            if (appMessage != null && StringUtils.isNotEmpty(appMessage.getAdhocMessage()) && StringUtils.isNotBlank(appMessage.getAdhocMessage())
                    && DateTimeUtils.defaultDateTimeFormat().parse(appMessage.getAdhocMessageExpiryDate()).after(DateTimeUtils.now()) && !appMessage.isAdhocMessageShown()) {
                return true;
            }
        } catch (Exception e) {
            crashReporter.logException(e, null);
        }
        return false;
    }

    /**
     * Returns true for a visible status when no positive last-shown time is stored, or when that
     * time plus 30 days lies strictly before now. For example, if the prompt was last shown on day
     * D, it returns true again only after D+30.
     */
    public final boolean isUpdateRequired(StatusAccessor receivedVersionStatus) {
        try {
            if (receivedVersionStatus != null && receivedVersionStatus.isVisible()) {
                if (UpdatePromptPrefs.getLastShownTime() > 0) {
                    Calendar lastShownCalendar = DateTimeUtils.getCurrentCalendarDefault();
                    lastShownCalendar.setTimeInMillis(UpdatePromptPrefs.getLastShownTime());
                    lastShownCalendar.add(Calendar.DAY_OF_MONTH, 30);
                    Calendar currentCalendar = DateTimeUtils.getCurrentCalendarDefault();
                    if (lastShownCalendar.before(currentCalendar)) {
                        // Last shown more than 30 days ago
                        return true;
                    }
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            crashReporter.logException(e, null);
        }
        return false;
    }

    /**
     * The OK listener opens the status subtitle as a URI with ACTION_VIEW; failures such as having
     * no app to handle the URI are logged.
     */
    public final void showUpdateDialog(String message, final StatusAccessor receivedVersionStatus) {
        View.OnClickListener okListener = (clickedView) -> {
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(receivedVersionStatus.getSubtitle()));
                view.activity().startActivity(viewIntent);
            } catch (Exception e) {
                crashReporter.logException(e, null);
            }
        };
        String btnText = ResourceUtils.getString2(StringResourceIds.df_new_version);
        String btn2 = ResourceUtils.getString2(StringIds.dial_later);
        String btn1 = ResourceUtils.getString2(StringIds.dial_ok);
        LogoutDialogs.showTwoButtonDialog(view.activity(), btnText, message, btn2, btn1, okListener);
    }

    /**
     * Runs only when VersionControlPrefs is enabled. It compares the required version parsed from
     * the status title with the version parsed from the app's version name.
     */
    public final boolean handleForcedUpgrade(StatusAccessor receivedVersionStatus, NoOpRefreshListener.UiDecoupler view) {
        // check if this is a forced upgrade and block the user from continuing
        if (VersionControlPrefs.isEnabled()) {
            RequiredVersion requiredVersion = RequiredVersion.parse(receivedVersionStatus.getTitle());
            RequiredVersion currentVersion = RequiredVersion.parse(AppInfo.getVersionName());
            if (currentVersion.compareTo(requiredVersion) < 0) {
                VersionControlPrefs.enable();
                ScreenHost activity = view.refreshListener();
                //Only redirect when hosted by MyActivity
                if (activity instanceof MyActivity) {
                    MyActivity activity1 = (MyActivity) activity;
                    activity1.startActivity(LaunchIntentFactory
                            .getInstance()
                            .createIntent(ActionDestination.LoginDestination.INSTANCE, activity1));
                    activity1.finish();
                    // Zero animation resources suppress the transition, so the switch to the login
                    // screen appears instantly.
                    activity1.overridePendingTransition(0, 0);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends MESSAGE to a plain dialog titled with the message string and APPVERSION to the
     * two-button update dialog; NONE does nothing.
     */
    public final void showAlert(AlertType alertType, String message, final StatusAccessor receivedVersionStatus) {
        if (alertType != AlertType.ALERT_NONE) {
            if (alertType == AlertType.ALERT_MESSAGE) {
                final String title = ResourceUtils.getString2(StringResourceIds.df_a_message);
                DialogUtils.showDialog(view.activity(), title, message);
            } else  // Application Version Alerts
                if (alertType == AlertType.ALERT_APPVERSION) {
                    this.showUpdateDialog(message, receivedVersionStatus);
                }
        }
    }
}
