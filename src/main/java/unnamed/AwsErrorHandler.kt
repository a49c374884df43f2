package unnamed

import com.ba.mobile.common.errorhandling.aws.AwsErrorContent
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Reads the error that an AWS-fronted service returns in its response body.
 */
interface AwsErrorHandler {

    /**
     * Reading the body can throw IOException, which is passed on rather than mapped.
     */
    @Throws(IOException::class)
    fun parseAwsErrorContent(responseBody: ResponseBody?): AwsErrorContent?
}
