package unnamed

/**
 * Prepares a request body or URL for the debug log: secret JSON values and sensitive query
 * parameters are masked by [SensitiveDataMasker].
 */
object LogFormatter {

    @JvmStatic
    fun format(message: String?): String? =
        SensitiveDataMasker.maskQueryParams(SensitiveDataMasker.maskJsonSecrets(message))
}
