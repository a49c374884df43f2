package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun Call.await(): ByteArray {
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val callback = object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    try {
                        // The body is read before the status check, so it is consumed on failures
                        // too. A read error lands in the catch below.
                        val body = response.body?.bytes()
                        if (!response.isSuccessful) {
                            continuation.resumeWithException(IOException("Invalid response ${response.message}"))
                        } else {
                            if (body == null) {
                                continuation.resumeWithException(IOException("No data"))
                            } else {
                                continuation.resume(body)
                            }
                        }
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    // cancel() below can make OkHttp report a failure. A coroutine that is already
                    // cancelled is not resumed again.
                    if (!continuation.isCancelled) {
                        continuation.resumeWithException(e)
                    }
                }
            }
            enqueue(callback)
            // Cancelling the coroutine also cancels the HTTP call. Errors from cancel() are
            // dropped because the caller has already gone.
            continuation.invokeOnCancellation {
                try {
                    cancel()
                } catch (ex: Throwable) {
                    // ignore
                }
            }
        }
    }
}
