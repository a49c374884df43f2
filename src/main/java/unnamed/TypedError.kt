package unnamed

import com.ba.mobile.common.errorhandling.Error
import retrofit2.HttpException

/**
 * A server error of a call, thrown in place of the HTTP exception with the error's code, so that
 * the screen can act on the code (e.g. STC401). The HTTP exception is the cause.
 */
class TypedError(val errorCode: String, cause: HttpException) : Exception(errorCode, cause) {

    companion object {
        /** The error as a TypedError when it carries a code, else null. */
        fun mapToTypedError(error: Error, exception: HttpException): TypedError? =
            error.code?.let { TypedError(it, exception) }
    }
}
