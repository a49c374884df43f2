/*
 * Cancels the wrapped Future, without interrupting a running task, when a is called with a
 * non-null cause.
 */
package unnamed

import java.util.concurrent.Future

class CancelFutureOnCancel(
    private val future: Future<*>
) : zc0 {

    override fun a(cause: Throwable?) {
        if (cause != null) {
            future.cancel(false)
        }
    }

    override fun toString(): String {
        return "CancelFutureOnCancel[$future]"
    }
}
