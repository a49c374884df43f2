package unnamed

/**
 * Creates a [CompletableDeferred] with an optional [parent] job.
 * */
fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl<T>(parent)

/**
 * Completes this deferred with the value or the exception of [result].
 */
public fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean {
    // A failed result completes exceptionally, so getOrThrow below runs only on success.
    result.exceptionOrNull()?.let {
        return completeExceptionally(it)
    }
    return complete(result.getOrThrow())
}
