package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's page of this app (where its permissions are granted), for a result with the
 * given request code, so the screen checks its permissions again when the user comes back.
 */
public final class AppInfoNavigator {

    private AppInfoNavigator() {
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAppInfo(Activity activity, int requestCode) {
        openAppSettings(activity, requestCode);
    }
}
