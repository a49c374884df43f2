package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * Opens this app's page in the system settings, and tells whether the user lets it post
 * notifications.
 */
public final class AppSettingsNavigator {

    private AppSettingsNavigator() {
    }

    /** The return from settings arrives in the activity's onActivityResult under requestCode. */
    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(BritishAirwaysApplication.getAppContext()).areNotificationsEnabled();
    }
}
