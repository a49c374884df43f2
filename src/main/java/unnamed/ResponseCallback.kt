package unnamed

import java.io.IOException
import java.util.Calendar

interface ResponseCallback {

    @Throws(IOException::class)
    fun onResponse(response: HttpResponse, startTime: Calendar)

    /**
     * Failure also gets the request, since there is no response to read it from.
     */
    fun onFailure(exception: Exception, startTime: Calendar, request: HttpRequest)
}
