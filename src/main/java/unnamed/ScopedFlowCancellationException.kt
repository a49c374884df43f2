/*
 * A cancellation signal for a scoped flow's child whose stack trace is always empty.
 */
package unnamed

import java.util.concurrent.CancellationException

class ScopedFlowCancellationException :
    CancellationException("Child of the scoped flow was cancelled") {

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
