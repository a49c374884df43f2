/*
 * Exposes the container context's state, fetched again on every read.
 */
package unnamed

internal class StateContainerHolder<S : Any, SE : Any>(
    val containerContext: ContainerContext<S, SE>,
) {
    val state : S get() = containerContext.getState()
}
