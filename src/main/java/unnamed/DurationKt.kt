package unnamed

import kotlinx.coroutines.delay
import java.time.Duration
import java.time.temporal.ChronoUnit

/**
 * Long.MAX_VALUE / 1000. Converting this many seconds or more to milliseconds can overflow.
 * Exactly this many seconds plus less than 807 ms still fits.
 */
private const val MillisMax: Long = 9_223_372_036_854_775L

/**
 * Converts this [Duration] into a non-negative delay in milliseconds suitable for timer APIs.
 *
 * Rules
 * 1) If the duration is **zero or negative**, returns `0` (no delay).
 * 2) If the duration is **at most 1 millisecond**, returns `1` (a minimal positive delay).
 * 3) If the duration is **huge**, **saturate** to `Long.MAX_VALUE` instead of overflowing.
 * 4) Otherwise, convert normally to whole milliseconds (truncated toward zero).
 *
 * @return The delay in milliseconds.
 * @receiver [Duration] to convert. Negative values are treated as zero.
 */
public fun Duration.toDelayMillisSaturated(): Long = when {
  // delay with zero or a negative value returns without suspending.
  this <= Duration.ZERO -> 0                 // 1) non-positive => no delay
  // A positive value up to 1 ms gives 1, e.g. 500 µs waits 1 ms instead of toMillis's 0.
  this <= ChronoUnit.MILLIS.duration -> 1   // 2) up to one millisecond => 1ms
  // 3) huge => saturate instead of overflow
  (seconds >= MillisMax) && !(seconds == MillisMax && nano < 807_000_000) -> Long.MAX_VALUE
  else -> toMillis()       // 4) normal case
}

/**
 * Suspends the current coroutine for the specified [duration] using [delay] under the hood.
 *
 * The [duration] is first converted to milliseconds via [toDelayMillisSaturated]:
 * - Non-positive durations → 0 ms (effectively no suspension)
 * - Durations up to 1 ms → 1 ms
 * - Huge durations → [Long.MAX_VALUE] (saturation)
 *
 * @param duration the [Duration] to sleep for; non-positive values are treated as zero.
 */
public suspend fun delayFor(duration: Duration) { delay(duration.toDelayMillisSaturated()) }
