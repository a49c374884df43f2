package unnamed

import com.ba.mobile.BuildConfig

/**
 * Build-type flags, read from BuildConfig: a debug build turns the override settings on.
 */
object BuildFlags {

    @JvmStatic
    val isDebugBuild: Boolean = BuildConfig.DEBUG

    @JvmStatic
    val isRelease: Boolean = !BuildConfig.DEBUG

    @JvmStatic
    val isTestBuild: Boolean = false

    @JvmStatic
    val overrideSettings: Boolean? = BuildConfig.DEBUG
}
