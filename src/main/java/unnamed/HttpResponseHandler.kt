/*
 * Turns an HTTP outcome into a T from one of three sources: a status and body reader, which may
 * throw IOException, a thrown cause, or a status with body text and headers.
 */
package unnamed

import java.io.IOException
import java.io.Reader

interface HttpResponseHandler<T> {
    @Throws(IOException::class)
    fun parseReader(statusCode: Int, reader: Reader): T
    fun fromException(cause: Throwable): T
    fun fromResponse(
        statusCode: Int,
        bodyText: String,
        headers: Map<String, List<String>>,
    ): T
}
