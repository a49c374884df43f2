package unnamed

import kotlin.coroutines.Continuation

/** Simple class name of an object. */
internal fun Any.classSimpleName(): String = this::class.java.simpleName

/** Lowercase hex id of an object, e.g. `4183bd9a`. */
internal fun Any.hexAddress(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * Debug string of a continuation: its own `toString()` for a [CancellableContinuationHolder],
 * otherwise `toString()@hexAddress`, falling back to `className@hexAddress` if that fails.
 */
internal fun Continuation<*>.continuationToString(): String {
    // The holder's own text is returned without an address suffix.
    if (this is CancellableContinuationHolder) return this.toString()

    // The template calls the continuation's own toString, which may throw; the fallback uses the
    // class name instead.
    val continuationToString = runCatching {
        "$this@${hexAddress()}"
    }.getOrElse {
        "${this::class.java.name}@${hexAddress()}"
    }

    return continuationToString
}
