package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This device's push token from Firebase Cloud Messaging, which the push registration sends to
 * the push services.
 */
class AsyncStringProviderImpl : AsyncStringProvider {

    override suspend fun fetchString(): String = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(
                    task.exception ?: IllegalStateException("Fetching the push token failed")
                )
            }
        }
    }
}
