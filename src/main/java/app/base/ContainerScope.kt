package app.base

/*
 * The check-in effects' names for orbit-mvi's intent scope: ContainerScope is the same Syntax as
 * unnamed.ContainerScope, and emit/send post a one-off side effect, reduce replaces the state.
 */
typealias ContainerScope<S, SE> = unnamed.ContainerScope<S, SE>

suspend fun <S : Any, SE : Any> ContainerScope<S, SE>.emit(sideEffect: SE) = postSideEffect(sideEffect)

suspend fun <S : Any, SE : Any> ContainerScope<S, SE>.send(sideEffect: SE) = postSideEffect(sideEffect)

suspend fun <S : Any, SE : Any> ContainerScope<S, SE>.reduce(reducer: unnamed.ReduceScope<S>.() -> S) = reduce(reducer)
