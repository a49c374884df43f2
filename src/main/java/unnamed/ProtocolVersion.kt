/*
 * Maps wire numbers to versions: 0 gives V1, any unmatched number UNKNOWN_VERSION.
 */
package unnamed

enum class ProtocolVersion(val number: Int) {V1(0),
    UNKNOWN_VERSION(256);

    companion object { fun fromNumber(number: Int): ProtocolVersion {
            val version = values().find { it.number == number } ?: UNKNOWN_VERSION
            return version
        }
    }
}
