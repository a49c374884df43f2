package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * Starts an update of the app: opens the store page of the update that the store offered.
 */
public final class AppUpdateManager {

    private static final AppUpdateManager INSTANCE = new AppUpdateManager();

    private AppUpdateManager() {
    }

    public static AppUpdateManager getInstance() {
        return INSTANCE;
    }

    /** Throws when there is no update to start; the caller then opens the store link. */
    public void startUpdate(AppUpdateInfo updateInfo) {
        if (updateInfo == null || updateInfo.storeUrl == null) {
            throw new IllegalStateException("no update to start");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.storeUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BritishAirwaysApplication.getAppContext().startActivity(intent);
    }
}
