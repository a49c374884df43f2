/*
 * Builds an MVI container in this coroutine scope from the initial state and settings read from a
 * StateHolder configured by buildSettings; the result is always a DelegatingContainer, with a lazy
 * decorator in between when onCreate is given.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun <STATE : Any, SIDE_EFFECT : Any> CoroutineScope.createContainer(
    initialState: STATE,
    buildSettings: StateHolder.() -> Unit,
    onCreate: (suspend ContainerScope<STATE, SIDE_EFFECT>.() -> Unit)?,
): MviContainer<STATE, SIDE_EFFECT> {
    val settings = StateHolder().apply(buildSettings).state
    val container: MviContainer<STATE, SIDE_EFFECT> =
        ContainerImpl(initialState, this, settings)
    // Without an onCreate block the lazy decorator is skipped.
    if (onCreate == null) return DelegatingContainer(initialState, this, container)
    // onCreate runs lazily, on first use of the container
    val lazyContainer = LazyCreateContainerDecorator(container) { ContainerScope(this).onCreate() }
    return DelegatingContainer(initialState, this, lazyContainer)
}
