/*
 * Runs block on the container, bracketing it with an idling-registry increment and decrement only
 * when registerIdling is true.
 */
package unnamed

suspend inline fun <STATE : Any, SIDE_EFFECT : Any> ContainerContext<STATE, SIDE_EFFECT>.withIdling(
    registerIdling: Boolean,
    crossinline block: suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit,
) {
    if (registerIdling)
        settings.idlingRegistry.increment()

    block(this)

    if (registerIdling)
        settings.idlingRegistry.decrement()
}
