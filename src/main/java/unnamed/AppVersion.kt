package unnamed

/**
 * A dotted app version such as "4.83" or "4.83.1", compared part by part as numbers; missing
 * parts count as 0, so "4.83" equals "4.83.0".
 */
data class AppVersion(val parts: List<Int>) : Comparable<AppVersion> {

    val major: Int get() = parts.getOrElse(0) { 0 }

    val minor: Int get() = parts.getOrElse(1) { 0 }

    override fun compareTo(other: AppVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    override fun toString(): String = parts.joinToString(".")

    companion object {
        /** Reads the leading digits of each dot-separated part ("4.83-beta" is 4.83). */
        @JvmStatic
        fun parse(version: String): AppVersion =
            AppVersion(version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 })
    }
}
