package unnamed

/**
 * Thrown by RetrieveOrderNetworkServiceImpl in place of an API error whose code the order service
 * knows; type() gives the title and message that the screens show for that code.
 */
class OraErrorException(private val errorCode: OraErrorCode) : RuntimeException(errorCode.code) {
    fun type(): OraErrorCode = errorCode
}
