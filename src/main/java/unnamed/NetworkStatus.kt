/*
 * Online and offline states, each with a display string. fromValue matches a string
 * case-insensitively and throws IllegalArgumentException when nothing matches.
 */
package unnamed

enum class NetworkStatus(private val value: String) {
    ONLINE("Online"), OFFLINE("Offline");

    fun value(): String = value

    companion object {
        @JvmStatic
        fun fromValue(v: String): NetworkStatus {
            return requireNotNull(values().firstOrNull { it.value.equals(v, ignoreCase = true) })
        }
    }
}
