package unnamed

/**
 * Hides what a request logged for debugging must not show: the values of secret fields
 * (passwords, card security codes, tokens) and all but the last four digits of long digit runs
 * such as card numbers.
 */
object LogSanitizer {

    private const val MASK = "****"

    private val secretField = Regex(
        "(\"[^\"]*(?:password|cvv|securityCode|token|pin)[^\"]*\"\\s*:\\s*)(\"[^\"]*\"|[^,}\\s]+)",
        RegexOption.IGNORE_CASE
    )

    private val longNumber = Regex("\\d{9,}(\\d{4})")

    @JvmStatic
    fun mask(text: String?): String {
        if (text == null) return ""
        return text
            .replace(secretField) { it.groupValues[1] + "\"" + MASK + "\"" }
            .replace(longNumber) { MASK + it.groupValues[1] }
    }
}
