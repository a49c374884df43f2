package unnamed

/**
 * LogFormatter under the name some request factories call: hides the secret JSON values and
 * query parameters of a request logged for debugging.
 */
object LogSanitizer {

    @JvmStatic
    fun mask(text: String?): String = LogFormatter.format(text).orEmpty()
}
