package unnamed

import java.util.concurrent.CancellationException

internal class FlowAbortException(@Transient val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    /**
     * Not capturing a stack keeps this cancellation signal cheap to create.
     */
    override fun fillInStackTrace(): Throwable {
        // The stack trace is deliberately left empty
        stackTrace = emptyArray()
        return this
    }
}
