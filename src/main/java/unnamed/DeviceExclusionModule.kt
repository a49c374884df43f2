package unnamed

import android.os.Build

/** Provides the matcher of the devices that the remote config excludes: this device's API level, maker and model. */
internal object DeviceExclusionModule {
    fun createMatcher(): DeviceExclusionMatcher =
        DeviceExclusionMatcher(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL)
}
