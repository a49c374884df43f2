package unnamed

/**
 * Represents data related to push notifications.
 *
 * @param pushType The type of push notification.
 * @param data A map containing key-value pairs of data associated with the push notification.
 */
data class PushData(val pushType: PushCategory, val data: Map<String, String?>)
