/*
 * Chooses what b returns: c05 when the runtime SDK is at least UPSIDE_DOWN_CAKE, otherwise the
 * superclass result.
 */
package unnamed

import android.os.Build

open class SdkAwareDispatcher : rs2() {
    override fun b(): sc5 =
        if (isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            c05()
        } else {
            super.b()
        }

    // An unknown SDK version counts as new enough
    fun isSdkAtLeast(version: Int): Boolean {
        val value = SdkVersion.sdkInt ?: return true
        return value >= version
    }

    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            // Reads SDK_INT by reflection, so any failure, such as the class being absent, yields
            // null instead of throwing.
            val sdkIntFromTypeClass = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (_: Throwable) {
                null
            }

            // A missing, non-Int or non-positive value becomes null, which isSdkAtLeast treats as
            // new enough.
            if ((sdkIntFromTypeClass ?: 0) > 0) sdkIntFromTypeClass else null
        }
    }
}
