package unnamed

@JvmInline
value class CityCode(
    val code: String
) {
    init {
        // Lowercase input such as "lhr" is rejected, so callers must uppercase first.
        require(CITY_CODE_PATTERN.matches(code)) { "City codes must be three alpha characters long" }
    }

    companion object {

        private val CITY_CODE_PATTERN = Regex("[A-Z]{3}")

        /** The city code for the given text; it must already be three capital letters. */
        @JvmStatic
        fun of(code: String): CityCode = CityCode(code)

        /** Equality of two city codes held as plain strings, as CityCode compares them. */
        @JvmStatic
        fun areEqual(first: String, second: String): Boolean = first == second

        /** The hash CityCode gives the same code. */
        @JvmStatic
        fun hashOf(code: String): Int = code.hashCode()

        /** The text CityCode prints for the same code. */
        @JvmStatic
        fun describe(code: String): String = "CityCode(code=$code)"

        /** Checks the code as the constructor does and returns it; an invalid code throws. */
        @JvmStatic
        fun requireValid(code: String): String = CityCode(code).code
    }
}
