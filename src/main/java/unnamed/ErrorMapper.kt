/*
 * Maps throwables and error response bodies to nullable error models, or to non-null ServerError2
 * dialog values that also take a title and a message.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Errors
import com.ba.mobile.common.errorhandling.SsoError
import okhttp3.ResponseBody
import java.io.IOException
import retrofit2.HttpException

interface ErrorMapper {
    fun toErrors(throwable: Throwable): Errors?
    fun toSsoError(throwable: Throwable): SsoError?
    fun toHttpErrorDialog(httpException: HttpException, errorTitle: String, errorMessage: String): ServerError2
    fun toErrorDialog(throwable: Throwable, errorTitle: String, errorMessage: String): ServerError2

    /**
     * Parsing accepts a null body and is declared to throw IOException.
     */
    @Throws(IOException::class)
    fun parseErrors(responseBody: ResponseBody?): Errors?

    @Throws(IOException::class)
    fun parseSsoError(responseBody: ResponseBody?): SsoError?
}
