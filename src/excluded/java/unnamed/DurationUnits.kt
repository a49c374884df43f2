/*
 * Maps unit letters and short names to DurationUnit values, for ISO 8601 duration designators and
 * for compact suffixes such as "ms". Input that matches no entry throws IllegalArgumentException;
 * neither function returns null.
 */
package unnamed

open class DurationUnits : jm1() {
    companion object {

        /**
         * Helper function to specify duration units based on ISO 8601 char
         */
        @JvmStatic
        fun fromIsoChar(isoChar: Char, isTimeComponent: Boolean): DurationUnit {
            // The flag chooses the table because ISO letters depend on position: after the time
            // marker 'M' means minutes, but before it only 'D' is accepted, so 'M' with the flag
            // false throws, as do 'Y' and 'W'.
            return if (isTimeComponent) {
                when (isoChar) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $isoChar")
                }
            } else {
                when (isoChar) {
                    'D' -> DurationUnit.DAYS
                    else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $isoChar")
                }
            }
        }

        @JvmStatic
        fun fromShortName(shortName: String): DurationUnit {
            // Matching is exact and case-sensitive, so "MS" or " ms" throw; "m" always means
            // minutes.
            return when (shortName) {
                "ns" -> DurationUnit.NANOSECONDS
                "us" -> DurationUnit.MICROSECONDS
                "ms" -> DurationUnit.MILLISECONDS
                "s" -> DurationUnit.SECONDS
                "m" -> DurationUnit.MINUTES
                "h" -> DurationUnit.HOURS
                "d" -> DurationUnit.DAYS
                else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
            }
        }
    }
}
