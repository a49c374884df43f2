/*
 * Exposes flow operators as top-level and extension functions, each a single expression that
 * forwards its receiver and arguments to a static helper in a delegate holder. Nothing here keeps
 * state or checks arguments, so any validation or defaulting happens in the holder being called.
 * Related operators share a holder, such as k72 for drop, dropWhile, L and M, so an operator's
 * behaviour is changed in its holder, not here.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The Job comes straight from f72.d; this wrapper adds no cancellation handling of its own.
 */
public fun <T> Flow<T>.launchIn(scope: CoroutineScope): Job = f72.d(this, scope)

public fun <T, R> Flow<T>.B(transform: suspend (T) -> R): Flow<R> = l72.a(this, transform)

public fun <T> Iterable<Flow<T>>.merge(): Flow<T> = l72.b(this)

/**
 * The spread operator passes the same elements on to l72.c's own vararg parameter, while the
 * Iterable overload above goes to l72.b.
 */
public fun <T> merge(vararg flows: Flow<T>): Flow<T> = l72.c(*flows)

public fun <T> Flow<T>.E(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = j72.d(this, action)

public fun <T> Flow<T>.onEach(action: suspend (T) -> Unit): Flow<T> = o72.b(this, action)

public fun <T> Flow<T>.onStart(action: suspend FlowCollector<T>.() -> Unit): Flow<T> = j72.e(this, action)

public fun <T> SharedFlow<T>.onSubscription(action: suspend FlowCollector<T>.() -> Unit): SharedFlow<T> = n72.e(this, action)

public fun <T> ReceiveChannel<T>.I(): Flow<T> = e72.e(this)

/**
 * The started strategy and the replay count are forwarded unchanged to n72.f.
 */
public fun <T> Flow<T>.shareIn(scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> = n72.f(this, scope, started, replay)

/**
 * The initial value is typed T, so a flow of a nullable type can start from null.
 */
public fun <T> Flow<T>.stateIn(scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> = n72.g(this, scope, started, initial)

public fun <T> Flow<T>.L(count: Int): Flow<T> = k72.e(this, count)

public fun <T> Flow<T>.M(predicate: suspend (T) -> Boolean): Flow<T> = k72.f(this, predicate)

public fun <T, R> Flow<T>.N(transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> = l72.d(this, transform)

public fun <T> Flow<T>.withIndex(): Flow<IndexedValue<T>> = o72.c(this)

public fun <T> MutableSharedFlow<T>.asSharedFlow(): SharedFlow<T> = n72.a(this)

public fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = n72.b(this)

/**
 * Both capacity and overflow policy are required, because this wrapper supplies no default values.
 */
public fun <T> Flow<T>.buffer(capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> = g72.a(this, capacity, onBufferOverflow)

/**
 * The builder block's receiver is c45<T>, whereas w below takes a FlowCollector<T> receiver; both
 * are routed to d72.
 */
public fun <T> e(block: suspend c45<T>.() -> Unit): Flow<T> = d72.a(block)

/**
 * The receiver is star-projected, so this accepts a flow of any element type.
 */
public suspend fun Flow<*>.f() = f72.a(this)

public suspend fun <T> Flow<T>.collectLatest(action: suspend (T) -> Unit) = f72.b(this, action)

public fun <T> Flow<T>.conflate(): Flow<T> = g72.d(this)

public fun <T> ReceiveChannel<T>.receiveAsFlow(): Flow<T> = e72.b(this)

public fun <T> Flow<T>.debounce(timeoutMillis: (T) -> Long): Flow<T> = h72.a(this, timeoutMillis)

public fun <T> Flow<T>.distinctUntilChanged(): Flow<T> = i72.a(this)

public fun <T> Flow<T>.l(areEquivalent: (T, T) -> Boolean): Flow<T> = i72.b(this, areEquivalent)

public fun <T> Flow<T>.drop(count: Int): Flow<T> = k72.b(this, count)

public fun <T> Flow<T>.dropWhile(predicate: suspend (T) -> Boolean): Flow<T> = k72.c(this, predicate)

public suspend fun <T> FlowCollector<T>.o(flow: Flow<T>) = f72.c(this, flow)

public suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>) = e72.c(this, channel)

public fun FlowCollector<*>.q() = j72.b(this)

public fun <T> Flow<T>.r(): Flow<T> = o72.a(this)

/**
 * This and t, u and v all delegate to m72 and suspend until the helper returns one value.
 */
public suspend fun <T> Flow<T>.first(): T = m72.a(this)

public suspend fun <T> Flow<T>.t(predicate: suspend (T) -> Boolean): T = m72.b(this, predicate)

public suspend fun <T> Flow<T>.u(): T = m72.c(this)

public suspend fun <T> Flow<T>.v(predicate: suspend (T) -> Boolean): T = m72.d(this, predicate)

public fun <T> w(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = d72.b(block)

/**
 * A single argument resolves to this non-vararg overload rather than the vararg one below.
 */
public fun <T> flowOf(value: T): Flow<T> = d72.c(value)

public fun <T> flowOf(vararg elements: T): Flow<T> = d72.d(*elements)

public fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> = g72.e(this, context)
