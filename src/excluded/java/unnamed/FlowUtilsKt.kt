package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Default concurrency limit, read from the `kotlinx.coroutines.flow.defaultConcurrency`
 * system property, 16 by default and kept between 1 and [Int.MAX_VALUE].
 */
public val DEFAULT_CONCURRENCY: Int = SystemProps.systemProp(
    "kotlinx.coroutines.flow.defaultConcurrency",
    16, 1, Int.MAX_VALUE
)

/**
 * Returns a flow that emits the result of [transform] for each value of the original flow,
 * working on the latest value only.
 */
fun <T, R> Flow<T>.mapLatest(transform: suspend (T) -> R): Flow<R> = transformFlow { value ->
    emit(transform(value))
}

/**
 * Merges multiple flows into single flow,
 * thus formed flow emits values as soon as they are emitted by any of the flows.
 */
fun <T> Iterable<Flow<T>>.mergeFlows(): Flow<T> = MergedFlow(this)

/**
 * Merges multiple flows into single flow,
 * thus formed flow emits values as soon as they are emitted by any of the flows.
 */
fun <T> mergeFlowsVararg(vararg flows: Flow<T>): Flow<T> = flows.asIterable().mergeFlows()

/**
 * Applies [transform] to each value of the original flow, working on the latest value only.
 */
fun <T, R> Flow<T>.transformFlow(
    @BuilderInference
    transform: suspend FlowCollector<R>.(value: T) -> Unit
): Flow<R> =
    ChannelFlowTransformLatest(transform, this)
