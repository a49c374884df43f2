/*
 * Builds an exception whose message names the RegionUiModel class and keeps the cause.
 */
package unnamed

class DeviceNotCompatibleException(cause: Throwable) : WrappedException(
    String.format(
        "The device is not compatible with the %s class.",
        RegionUiModel::class.java.simpleName
    ), cause
)
