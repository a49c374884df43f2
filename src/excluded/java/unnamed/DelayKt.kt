package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the coroutine is cancelled.
 */
public suspend fun awaitCancellation(): Nothing = suspendCancellableCoroutine {}

/**
 * Suspends the current coroutine for at least [timeMillis] milliseconds.
 * If [timeMillis] is less than or equal to zero, it returns immediately.
 *
 * @param timeMillis time in milliseconds to be delayed.
 */
public suspend fun delay(timeMillis: Long) {
    // Zero and negative values return without suspending.
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // Uses the Delay from the context's interceptor, or DefaultDelay when there is none.
            cont.context.delay.scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * Suspends the current coroutine for at least the specified [duration], rounded up to whole milliseconds.
 * If [duration] is negative or zero, no suspension happens.
 *
 * @param duration the duration of time to delay for.
 */
public suspend fun delayFor(duration: Duration) {
    delay(duration.toDelayMillis())
}

/**
 * Falls back to DefaultDelay when there is no interceptor or it is not a Delay.
 */
internal val CoroutineContext.delay: Delay get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay

/**
 * Converts a positive duration to milliseconds, rounding any part of a millisecond up; other durations give 0.
 */
internal fun Duration.toDelayMillis(): Long = when (isPositive()) {
    // Adding 999_999 ns rounds up: 1.5 ms becomes 2.499999 ms, giving 2; exactly 2 ms stays 2; 1
    // ns gives 1.
    true -> (this + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    // Zero or negative durations give 0, so delay returns immediately.
    false -> 0L
}
