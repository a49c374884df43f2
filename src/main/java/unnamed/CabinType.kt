package unnamed

/** The cabin of a booked flight by its booking class code; codes not named here are economy. */
enum class CabinType(private val codes: List<String>) {
    FIRST(listOf("F", "A")),
    BUSINESS(listOf("J", "C", "D", "R", "I")),
    PREMIUM_ECONOMY(listOf("W", "E", "T")),
    ECONOMY(emptyList());

    companion object {
        @JvmStatic
        fun fromValue(value: String?): CabinType = values().firstOrNull { value in it.codes } ?: ECONOMY
    }
}
