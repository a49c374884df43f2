package unnamed;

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
}
