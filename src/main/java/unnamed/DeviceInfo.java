package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * The device's OS version and the app's version, as the NFS requests send them in their
 * ba_client_deviceVersion and ba_client_applicationVersion headers.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static int getOsVersion() {
        return AppInfo.getSdkVersion();
    }

    public static String getAppVersion() {
        return AppInfo.getVersionName();
    }

    /** The device's network connection. */
    public static ConnectivityRepository getInstance() {
        return new ConnectivityNetworkMonitor(BritishAirwaysApplication.getAppContext());
    }

    /** The SIM card was issued in the United Kingdom. */
    public static boolean hasUkSim() {
        TelephonyManager telephony = (TelephonyManager) BritishAirwaysApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && "gb".equalsIgnoreCase(telephony.getSimCountryIso());
    }
}
