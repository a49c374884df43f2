package unnamed

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Tells whether the device is rooted: a build signed with test keys, an installed su binary or a
 * superuser app.
 */
class RootedDeviceChecker(private val context: Context) {

    val isRooted: Boolean
        get() = Build.TAGS?.contains("test-keys") == true || hasSuBinary() || hasSuperuserApp()

    private fun hasSuBinary(): Boolean = SU_PATHS.any { File(it, "su").exists() }

    private fun hasSuperuserApp(): Boolean = SUPERUSER_PACKAGES.any {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    private companion object {
        val SU_PATHS = listOf("/sbin", "/system/bin", "/system/xbin", "/system/sd/xbin", "/system/bin/failsafe",
            "/data/local", "/data/local/bin", "/data/local/xbin", "/su/bin")
        val SUPERUSER_PACKAGES = listOf("eu.chainfire.supersu", "com.topjohnwu.magisk", "com.koushikdutta.superuser",
            "com.noshufou.android.su")
    }
}
