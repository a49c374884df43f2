package unnamed

import com.ba.mobile.common.errorhandling.aws.AwsError
import com.ba.mobile.common.errorhandling.aws.AwsErrorContent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import java.nio.charset.StandardCharsets

class AwsErrorHandlerImpl : AwsErrorHandler {

    /**
     * Parses a body of the form {"Error": {"code": ..., "reason": ...}}. A null body, a body that
     * is not such JSON, or one without the "Error" key gives null. The body is consumed.
     */
    override fun parseAwsErrorContent(responseBody: ResponseBody?): AwsErrorContent? {
        return responseBody?.let {
            val charset = it.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val json = it.source().readString(charset)
            try {
                Gson().fromJson(json, AwsError::class.java)?.errorContent
            } catch (e: JsonParseException) {
                null
            }
        }
    }
}
