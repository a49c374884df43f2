/*
 * Receives a Call's outcome, either an HttpResponse or an IOException failure.
 */
package unnamed

import java.io.IOException

interface Callback {@Throws(IOException::class) fun onResponse(call: Call, response: HttpResponse)
    fun onFailure(call: Call, e: IOException)
}
