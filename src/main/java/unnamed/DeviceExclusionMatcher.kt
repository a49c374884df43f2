/*
 * Decides whether this device is allowed by checking that it matches no exclusion rule on API
 * level, manufacturer or model.
 */
package unnamed

internal class DeviceExclusionMatcher(
    private val deviceApiLevel: Int,
    private val deviceManufacturer: String,
    private val deviceModel: String
) {

    fun isAllowedDevice(exclusions: List<BiometricExclusion>?): Boolean {
        // A null rule field matches any device, manufacturers compare case-insensitively and
        // models by substring; a null list allows the device.
        return exclusions?.asSequence()?.none {
            (it.os == null || it.os == deviceApiLevel) &&
                    (it.manufacturer?.lowercase() == null || deviceManufacturer.lowercase() == it.manufacturer?.lowercase()) &&
                    (it.model == null || deviceModel.contains(it.model))
        } ?: true
    }

}
