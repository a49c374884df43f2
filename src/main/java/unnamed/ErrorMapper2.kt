package unnamed

import android.content.Context
import com.ba.mobile.common.errorhandling.Errors
import com.ba.mobile.common.errorhandling.SsoError
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.nio.charset.StandardCharsets
import javax.net.ssl.SSLHandshakeException

/**
 * Handles conversion of exceptions and network errors into user-friendly error representations.
 *
 * This component serves as the error mapping layer between network failures and presentation logic,
 * converting raw HTTP errors, parsing SSO errors, and building user dialogs.
 */
class ErrorMapper2(private val context: Context) : ErrorMapper {

    /**
     * Converts a Throwable into a ServerError2 object suitable for user-facing error handling.
     *
     * Handles known exception types (e.g., SSL, IO) and falls back to a generic server error.
     *
     * @param throwable The throwable thrown during a network or parsing failure.
     * @param errorTitle Default title used for generic server-side errors.
     * @param errorMessage Default message used for generic server-side errors.
     * @return A [ServerError2] instance representing the failure for display or logging.
     */
    override fun toErrorDialog(
        throwable: Throwable,
        errorTitle: String,
        errorMessage: String
    ): ServerError2 {
        // SSLHandshakeException is a subclass of IOException, so it must be checked first or it
        // would get the generic connectivity message.
        return when (throwable) {
            is SSLHandshakeException -> buildSslError()
            is IOException -> buildIoError()
            else -> buildGenericError(errorTitle, errorMessage)
        }
    }

    /**
     * Converts an HTTP exception into a [ServerError2] object containing status code and messages.
     *
     * This is used when the server responded with an HTTP error (such as 401, 500, etc).
     *
     * @param httpException The Retrofit HTTPException containing status code and message.
     * @param errorTitle Fallback title.
     * @param errorMessage Fallback message.
     * @return A [ServerError2] containing details from the HTTP exception.
     */
    override fun toHttpErrorDialog(
        httpException: HttpException,
        errorTitle: String,
        errorMessage: String
    ): ServerError2 {
        // Gives the code "STC" plus the status, e.g. a 500 response becomes "STC500". The title
        // and message passed in are shown to the user.
        return buildServerError(
            statusCode    = httpException.code(),
            serverMessage = httpException.message(),
            userTitle     = errorTitle,
            userMessage   = errorMessage
        )
    }

    /**
     * Extracts and parses a standard [Errors] object from an exception thrown by a failed network request.
     *
     * This is used when parsing known structured API error responses.
     *
     * @param throwable The throwable containing the [HttpException].
     * @return The parsed [Errors] object, or null if not found or parsable.
     */
    override fun toErrors(throwable: Throwable): Errors? {
        // Only an HttpException can carry an error body here. Any other throwable yields null.
        if (throwable is HttpException) {
            // OkHttp's string() reads and closes the body, so a second call on the same exception
            // cannot read the content again. The return inside let leaves toErrors directly.
            throwable.response()
                ?.errorBody()
                ?.string()
                ?.let { return parseErrorsFromJson(it) }
        }
        // Reached for a throwable that is not an HttpException, or when there is no response or no
        // error body.
        return null
    }

    /**
     * Extracts and parses a [SsoError] object specifically from SSO-related HTTP error responses.
     *
     * @param throwable The throwable being processed, expected to contain an [HttpException].
     * @return A parsed [SsoError] object or null if the structure doesn't match.
     */
    override fun toSsoError(throwable: Throwable): SsoError? =
        (throwable as? HttpException)
            ?.response()
            ?.errorBody()
            ?.string()
            ?.let { JsonParser.fromJson(Gson(), it, SsoError::class.java) }

    /**
     * Parses a raw [ResponseBody] into an [Errors] object containing structured error metadata.
     *
     * This is useful when handling custom error payloads outside of [HttpException].
     *
     * @param responseBody The HTTP response body to parse.
     * @return The parsed [Errors] object or null if parsing fails.
     */
    override fun parseErrors(responseBody: ResponseBody?): Errors? {
        // A null body gives null without any parsing.
        return responseBody?.let {
            // Uses the charset from the Content-Type header, and UTF-8 when there is no header or
            // it has no charset parameter.
            val charset = it.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // Reads the whole source, which consumes the body so it cannot be read again.
            val json    = it.source().readString(charset)
            parseErrorsFromJson(json)
        }
    }

    /**
     * Parses a raw [ResponseBody] into a [SsoError] model, typically returned from SSO endpoints.
     *
     * @param responseBody The HTTP body returned by the SSO endpoint.
     * @return The parsed [SsoError] or null if parsing fails.
     */
    override fun parseSsoError(responseBody: ResponseBody?): SsoError? {
        // Reads the body the same way as parseErrors, but parses it as an SsoError.
        return responseBody?.let {
            val charset = it.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val json = it.source().readString(charset)
            JsonParser.fromJson(Gson(), json, SsoError::class.java)
        }
    }

    companion object {
        /**
         * Follows the "STC" plus status-code format built by buildServerError, here for status
         * 401.
         */
        internal const val DEFAULT_ERROR_CODE = "STC401"
    }

    /**
     * Builds a fallback error for cases where specific exception types are not recognized.
     *
     * @param userTitle The title to display to the user.
     * @param userMessage The message to display to the user.
     * @return A generic [ServerError2] with a fixed code and user-friendly content.
     */
    private fun buildGenericError(
        userTitle: String,
        userMessage: String
    ): ServerError2 =
        ServerErrorNew
            .Builder(context)
            .setType(ErrorType.SERVER_REQUEST)
            .setCode("RQT")
            .setUserTitle(userTitle)
            .setUserMessage(userMessage)
            .build()

    /**
     * Builds a [ServerError2] object for I/O-related exceptions.
     *
     * @return Error object with a user-friendly connectivity message.
     */
    private fun buildIoError(): ServerError2 =
        ErrorType.IO_EXCEPTION.let { type ->
            ServerErrorNew
                .Builder(context)
                .setType(type)
                .setCode(type.name)
                .setServerMessage(type.errorName)
                .setUserMessage(getConnectionErrorMessage(context))
                .build()
        }

    /**
     * Builds a [ServerError2] object for SSL handshake failures.
     *
     * @return Error object with a user-friendly SSL-related message.
     */
    private fun buildSslError(): ServerError2 =
        ErrorType.SSL_HANDSHAKE_EXCEPTION.let { type ->
            ServerErrorNew
                .Builder(context)
                .setType(type)
                .setCode(type.name)
                .setServerMessage(type.errorName)
                .setUserMessage(getSslErrorMessage(context))
                .build()
        }

    /**
     * Constructs a [ServerError2] object for network or HTTP errors returned from the API.
     *
     * The code is the status code prefixed with "STC" (e.g., STC401).
     *
     * @param statusCode The HTTP status code.
     * @param serverMessage The server's error message.
     * @param userTitle User-facing error title.
     * @param userMessage User-facing error message.
     * @return A [ServerError2] object representing the server error.
     */
    private fun buildServerError(
        statusCode: Int,
        serverMessage: String,
        userTitle: String,
        userMessage: String
    ): ServerError2 =
        ServerErrorNew
            .Builder(context)
            .setType(ErrorType.SERVER_REQUEST)
            .setCode("STC$statusCode")
            .setServerMessage(serverMessage)
            .setUserTitle(userTitle)
            .setUserMessage(userMessage)
            .build()

    /**
     * Parses a JSON string into an [Errors] object using GSON.
     *
     * @param errors The raw JSON string.
     * @return Parsed [Errors] object or null if malformed.
     */
    private fun parseErrorsFromJson(errors: String): Errors? {
        // A new Gson instance is created for each call, so nothing is kept between parses.
        val gson = Gson()
        return JsonParser.fromJson(gson, errors, Errors::class.java)
    }

    /**
     * Returns a generic connectivity error message for I/O failures.
     *
     * @param context The Android context used for resource lookup.
     * @return Localized string indicating network failure.
     */
    private fun getConnectionErrorMessage(context: Context): String =
        context.resources.getString(ErrorStringIds.err_connection)

    /**
     * Returns a user-facing message for SSL handshake errors.
     *
     * @param context The Android context used for resource lookup.
     * @return Localized string for SSL connection error.
     */
    private fun getSslErrorMessage(context: Context): String =
        context.resources.getString(ErrorStringIds.err_connection_ssl_handshake_exception)
}
