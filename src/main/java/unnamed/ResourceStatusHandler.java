/*
 * Reacts to a Resource's status on behalf of an activity: it logs the status and shows the
 * matching dialog or hands off to OAuth handling. Status strings are matched exactly;
 * UNINITIALIZED is ignored and unknown values are only logged. The two flags persist across calls,
 * so one handler shows each dialog at most once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ba.mobile.connect.oauth.OAuthUIHelper;
import com.ba.mobile.ui.dlcomponents.NoDataRetrievedDlDialog;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

public class ResourceStatusHandler {

    /**
     * Set true after the first dialog of each kind and never reset, so later failures on the same
     * handler only log.
     */
    public boolean noInternetShown = false;
    public boolean noDataShown = false;
    public final OAuthUIHelper authHelper;

    public ResourceStatusHandler(OAuthUIHelper authHelper) {
        this.authHelper = authHelper;
    }

    public void handleResourceStatus(@NonNull Resource resource, @NonNull FragmentActivity activity) {
        final Throwable error = resource.getError();
        String parentActivityName = activity.getLocalClassName();
        switch (resource.getStatus()) {
            // The warning is logged on every NO_INTERNET status, but the dialog is only shown the
            // first time.
            case "NO_INTERNET": {
                AppLogger.logWarning(parentActivityName + ": No internet connection when getting resource: " + resource.toString());
                if (!noInternetShown) {
                    NoInternetDlDialog dialog = NoInternetDlDialog.newInstance(activity);
                    dialog.showDialog(activity.getSupportFragmentManager());
                    noInternetShown = true;
                }
            }
            break;
            case "ERROR": {
                if (!noDataShown) {
                    NoDataRetrievedDlDialog dialog = NoDataRetrievedDlDialog.newInstance(activity);
                    dialog.showDialog(activity.getSupportFragmentManager());
                    noDataShown = true;
                }
                // A null error gives an empty message, so the log line is still written.
                String errMsg = error != null ? error.getMessage() : "";
                AppLogger.logError(parentActivityName + ": Error received on resource: " + resource.toString() + ". Error msg:" + errMsg);
            }
            break;
            case "OAUTH_ERROR":
                AppLogger.logError(parentActivityName + ": OAuth Error received when getting resource: " + resource.toString());
                // For this status the resource error must be a ReasonedException or null, since it
                // is cast without a check.
                authHelper.handleOAuthException(activity, (ReasonedException) error);
                break;
            // Nothing has been loaded yet, so no log and no dialog.
            case "UNINITIALIZED":
                break;
            default:
                // Any other status string is logged with the resource's class name, and no dialog
                // is shown.
                AppLogger.logError(parentActivityName + ": Unknown status posted on the " + resource.getClass().getSimpleName() + " resource " + resource.getStatus());
                break;
        }
    }
}
