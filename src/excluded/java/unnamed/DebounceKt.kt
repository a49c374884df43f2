/*
 * Debounces a flow with a timeout chosen per value: upstream values arrive through a channel, and
 * the loop holds only the latest one, emitting it once its timeout passes with no newer value. For
 * example, with a 100 ms timeout, if a arrives and then b arrives 50 ms later, only b is emitted,
 * 100 ms after it arrived.
 */
package unnamed

fun <T> Flow<T>.debounce(timeoutMillis: (T) -> Long): Flow<T> = debounceInternal(timeoutMillis)

@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.debounceInternal(
    timeoutMillisSelector: (T) -> Long
): Flow<T> = scopedFlow { downstream ->
    // Upstream nulls travel through the channel as NULL
    val values = produce<Any> { collect { value -> send(value ?: NULL) } }
    var lastValue: Any? = null // plain `null` means "no value", DONE means upstream has finished

    while (lastValue !== DONE) {
        var timeoutMillis = 0L
        if (lastValue != null) {
            timeoutMillis = timeoutMillisSelector((if (lastValue === NULL) null else lastValue) as T)
            // A negative timeout fails the flow, while a zero timeout emits the value at once
            // without waiting in the select.
            require(timeoutMillis >= 0L) { "Debounce timeout should not be negative" }
            if (timeoutMillis == 0L) {
                downstream.emit((if (lastValue === NULL) null else lastValue) as T)
                lastValue = null
            }
        }
        select<Unit> {
            if (lastValue != null) {
                onTimeout(timeoutMillis) { // timed out => emit
                    downstream.emit((if (lastValue === NULL) null else lastValue) as T)
                    lastValue = null // consume upstream value
                }
            }
            values.onReceiveCatching { result ->
                result
                    .onSuccess { lastValue = it } // set to new value
                    .onFailure {
                        // An upstream failure is rethrown and the held value is not emitted; on a
                        // normal close the held value is emitted before the loop ends.
                        it?.let { cause -> throw cause }
                        // closed => emit latest
                        if (lastValue != null) {
                            downstream.emit((if (lastValue === NULL) null else lastValue) as T)
                        }
                        lastValue = DONE
                    }
            }
        }
    }
}
