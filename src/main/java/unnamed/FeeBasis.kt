package unnamed

/**
 * Defines the different types of fee basis.
 *
 * @constructor Creates a [FeeBasis] enum with the specified string value.
 */
enum class FeeBasis(@get:JvmName("value") val value: String) {
    /**
     * fromValue matches these strings, not the constant names: "perleg" resolves to PER_LEG, while
     * "PER_LEG" fails because of the underscore.
     */
    PER_LEG("PerLeg"),

    PER_SEGMENT("PerSegment"),

    PER_JOURNEY("PerJourney");

    companion object {
        /**
         * Converts a string value to the corresponding [FeeBasis] enum value, ignoring case.
         *
         * Throws an [IllegalArgumentException] if the value is not found in the [FeeBasis] enum.
         *
         * @param v The string value to convert.
         * @return The corresponding [FeeBasis] enum value.
         * @throws IllegalArgumentException If the value is not found in the [FeeBasis] enum.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromValue(v: String) = requireNotNull(values().find { it.value.equals(v, true) })
    }
}
