package unnamed

/**
 * Exception for API error responses.
 * Carries the error message and error code.
 */
class ApiErrorException(
    override val message: String,
    val errorCode: Int
) : Exception()
