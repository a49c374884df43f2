/*
 * Passes each OAuth success or error callback on to every listener in one shared list. A coroutine
 * mutex makes callbacks and any caller of withListeners use that list one at a time.
 */
package unnamed

import com.ba.mobile.common.oauth.model.OAuthResponse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DelegatingOAuthListener : AuthListener<OAuthResponse> {
    private val mutex = Mutex()
    private val listeners = mutableListOf<AuthListener<OAuthResponse>>()

    override fun onSuccess(response: OAuthResponse) = withListeners {
        it.forEach { listener -> listener.onSuccess(response) }
    }

    override fun onError(title: String, message: String?) = withListeners {
        it.forEach { listener -> listener.onError(title, message) }
    }

    /**
     * Blocks the calling thread until the lock is free. The block must not call back into this
     * object, since Mutex is not reentrant and the nested call would wait forever.
     */
    fun withListeners(block: (MutableList<AuthListener<OAuthResponse>>) -> Unit) {
        runBlocking {
            mutex.withLock {
                block(listeners)
            }
        }
    }
}
