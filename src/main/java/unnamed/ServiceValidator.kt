package unnamed

import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.model.ServerException

/**
 * Checks that a service can be called: it needs a message factory to build the request and a
 * parser to read the response. A service that lacks either aborts the call.
 */
object ServiceValidator {

    @JvmStatic
    @Throws(ServerException::class)
    fun validate(service: ServerServiceEnum) {
        if (service.messageFactory == null) {
            throw ServerException("No message factory for " + service.serviceName)
        }
        if (service.parser == null) {
            throw ServerException("No parser for " + service.serviceName)
        }
    }
}
