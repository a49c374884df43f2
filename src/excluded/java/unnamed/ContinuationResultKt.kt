/*
 * Converts between Kotlin Result values and untyped completion states. A failure is wrapped in
 * CompletedExceptionally, and a success is stored as its bare value.
 */
package unnamed

import kotlin.coroutines.Continuation

public fun <T> unwrapResult(
  state: Any?,
  uCont: Continuation<T>,
): Result<T> =
  if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)

internal fun <T> Result<T>.wrapException(caller: CancellableContinuation<*>): Any? {
  val exception = exceptionOrNull()
  return if (exception != null) CompletedExceptionally(exception) else getOrNull()
}

/**
 * A success with a handler becomes CompletedWithCancellation carrying that handler, while a
 * failure drops the handler entirely.
 */
internal fun <T> Result<T>.wrapCancellable(
  onCancellation: ((cause: Throwable) -> Unit)? = null,
): Any? {
  val exception = exceptionOrNull()
  return if (exception == null) {
    if (onCancellation != null) {
      CompletedWithCancellation(getOrNull(), onCancellation)
    } else {
      getOrNull()
    }
  } else {
    CompletedExceptionally(exception)
  }
}
