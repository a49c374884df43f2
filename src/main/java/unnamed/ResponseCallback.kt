/*
 * Reports an OkHttp call's outcome with its start time: either a response, whose handling may
 * throw IOException, or a failure.
 */
package unnamed

import java.io.IOException
import java.util.Calendar
import okhttp3.Request
import okhttp3.Response

interface ResponseCallback {

    @Throws(IOException::class)
    fun onResponse(response: Response, startTime: Calendar)

    fun onFailure(exception: Exception, startTime: Calendar, request: Request)
}
