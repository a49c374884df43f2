package unnamed

import com.ba.mobile.common.errorhandling.Errors
import com.ba.mobile.common.errorhandling.SsoError
import java.io.IOException

internal interface ErrorMapper {
    fun toErrors(throwable: Throwable): Errors
    fun toSsoError(throwable: Throwable): SsoError
    /**
     * HTTP failures get their own mapping; both dialog forms take the title and message.
     */
    fun toHttpErrorDialog(httpException: HttpException, errorTitle: String, errorMessage: String): ServerError
    fun toErrorDialog(throwable: Throwable, errorTitle: String, errorMessage: String): ServerError

    /**
     * Reading the body can throw IOException, which is passed on rather than mapped.
     */
    @Throws(IOException::class)
    fun parseErrors(responseBody: qm5): Errors

    @Throws(IOException::class)
    fun parseSsoError(responseBody: qm5): SsoError
}
