package unnamed

import com.ba.mobile.common.errorhandling.Error
import com.ba.mobile.common.errorhandling.Errors
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Extract and parse errors from a retrofit HttpException response body.
 */
fun HttpException.extractErrors(): List<Error> {
    // A missing response or error body yields an empty list.
    return this.response()?.errorBody()
        ?.parseErrors()
        ?: emptyList()
}

/**
 * Parses a retrofit ResponseBody that should contain an error payload
 * formatted as the project's Errors JSON structure and returns list of Error.
 *
 * If the body is blank or holds no errors an empty list is returned.
 */
fun ResponseBody.parseErrors(): List<Error> {
    // string() consumes the body, so it can be parsed only once.
    val json = this.string()
    if (json.isBlank()) return emptyList()
    val errors = GsonParser.fromJson(Gson(), json, Errors::class.java)
    // A null parse result or a null errors field also yields an empty list.
    return errors?.errors ?: emptyList()
}
