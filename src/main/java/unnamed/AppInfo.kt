/*
 * Gathers app-wide facts for Java and Kotlin callers: login and session state from the
 * application's settings helper, fixed debug and logging flags, and the build-flag override.
 * Version data comes from a PackageInfo that is fetched lazily and then cached.
 */
package unnamed

import android.content.pm.PackageInfo
import android.os.Build

import com.ba.mobile.BritishAirwaysApplication

object AppInfo {

    @JvmStatic
    fun isAuthenticated(): Boolean {
        val app = BritishAirwaysApplication.getInstance()
        val settings = app.settingsDataHelper
        return settings.isLoggedIn
    }

    @JvmStatic
    val isDebugModeEnabled: Boolean = false

    /**
     * A null overrideSettings counts as disabled.
     */
    @JvmStatic
    fun isOverrideEnabled(): Boolean = BuildFlags.overrideSettings ?: false

    @JvmStatic
    val versionName: String
        get() = packageInfo.versionName?: ""

    @JvmStatic
    val versionCode : Int
        get() = packageInfo.versionCode

    @JvmStatic
    val sdkVersion: Int = Build.VERSION.SDK_INT

    /**
     * This is fetched on the first read of versionName or versionCode and reused after that, while
     * fetchPackageInfo queries the package manager on every call.
     */
    val packageInfo: PackageInfo by lazy {
        fetchPackageInfo()
    }

    /**
     * Reads this app's PackageInfo from the package manager.
     */
    @JvmStatic
    fun fetchPackageInfo(): PackageInfo {
        val app = BritishAirwaysApplication.getInstance()
        return app.packageManager.getPackageInfo(app.packageName, 0)
    }

    @JvmStatic
    val isLoggingEnabled: Boolean = true

    @JvmStatic
    fun hasActiveSession(): Boolean {
        val app = BritishAirwaysApplication.getInstance()
        val settings = app.settingsDataHelper
        return settings.isEnabled()
    }
}
