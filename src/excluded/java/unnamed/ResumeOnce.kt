/*
 * Cancellation record for a continuation, carrying a resumed flag that can be claimed once through
 * an atomic field updater.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

/**
 * If no cause is given, a CancellationException naming the continuation is used.
 */
internal class ResumeOnce(
  continuation: Continuation<*>,
  cause: Throwable?,
  handled: Boolean,
) : tr0(
  cause
    ?: CancellationException("Continuation $continuation was cancelled normally"),
  handled
) {
  // 0 -- not resumed
  // 1 -- resumed
  @Volatile
  private var _resumed = 0 // atomic. uses resumedUpdater

  /**
   * The flag moves from 0 to 1 once, so only the first caller gets true and every later call gets
   * false.
   */
  fun tryResume() = resumedUpdater.compareAndSet(this, 0, 1)

  companion object {
    private val resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnce::class.java, "_resumed")
  }
}
