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
    }
}
