package unnamed

import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.EventLoopImplBase
import kotlinx.coroutines.timeSource
import java.util.concurrent.locks.LockSupport

abstract class DelayedTaskDispatcher : EventLoop() {

  /** Return the event-loop thread for your dispatcher. */
  abstract fun getEventThread(): Thread

  /** Schedules [delayedTask] on the default executor. */
  open fun scheduleDelayedTask(now: Long, delayedTask: EventLoopImplBase.DelayedTask) {
    // Hands the task to the kotlinx DefaultExecutor, which runs it when its time comes.
    DefaultExecutor.schedule(now, delayedTask)
  }

  /** Wake the event loop if parked waiting for work. */
  fun wakeUpEventThread() {
    val t = getEventThread()
    // Called from the event thread itself, no wake-up is needed because that thread is already
    // running.
    if (Thread.currentThread() != t) {
      // Time source lookup; its result is not used
      timeSource
      // If the thread is not parked, the permit makes its next park return at once, so a wake-up
      // is not lost.
      LockSupport.unpark(t)
    }
  }

}
