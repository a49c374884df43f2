/*
 * Defines the filterNotNull, onEach and withIndex flow operators. Each returns a cold Flow that,
 * when collected, wraps the downstream collector in a private collector and collects the upstream
 * flow with it. Values pass through one at a time, and each wrapper drops, observes or tags a
 * value before emitting it again.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T : Any> Flow<T?>.filterNotNull(): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@filterNotNull.collect(FilterNotNullCollector(collector))
    }
}

fun <T> Flow<T>.onEach(action: suspend (T) -> Unit): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@onEach.collect(OnEachCollector(collector, action))
    }
}

fun <T> Flow<T>.withIndex(): Flow<IndexedValue<T>> = object : Flow<IndexedValue<T>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<T>>) {
        this@withIndex.collect(WithIndexCollector(collector))
    }
}


private class FilterNotNullCollector<T : Any>(
    private val collector: FlowCollector<T>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}

private class OnEachCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The action finishes before the value goes downstream, so a suspending action delays that
        // emission.
        action(value)
        collector.emit(value)
    }
}

private class WithIndexCollector<T>(
    private val collector: FlowCollector<IndexedValue<T>>
) : FlowCollector<T> {
    /**
     * The counter lives in the collector, and each collect makes a new collector, so every
     * collection starts again at 0.
     */
    private var index = 0
    override suspend fun emit(value: T) {
        // Post-increment hands out 0, 1, 2 and so on. After Int.MAX_VALUE the counter wraps to a
        // negative number, which the check turns into an ArithmeticException.
        val currentIndex = index++
        if (currentIndex < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        collector.emit(IndexedValue(currentIndex, value))
    }
}
