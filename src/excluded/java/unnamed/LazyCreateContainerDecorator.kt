/*
 * Wraps a container so that its creation callback runs only when something first uses it. Using it
 * means subscribing to either state flow, collecting either side-effect flow, or sending or
 * inlining an intent. Each of these routes calls ensureCreated before handing off to the wrapped
 * container, and one shared atomic flag decides which caller launches it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * A [Container] decorator that doesn't execute its `onCreate` function until the first time the
 * container is used.
 */
internal class LazyCreateContainerDecorator<STATE : Any, SIDE_EFFECT : Any>(
    val actual: Container<STATE, SIDE_EFFECT>,
    private val onCreate: (suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit),
) : Container<STATE, SIDE_EFFECT> {

    /**
     * Starts at 0, and the compare-and-set in ensureCreated moves it to 1 once, so concurrent
     * first uses launch the wrapped container a single time.
     */
    private val started = AtomicInteger(0)

    override val stateFlow: StateFlow<STATE> =
        actual.stateFlow.onSubscribe { ensureCreated() }

    override val latestStateFlow: StateFlow<STATE> =
        actual.latestStateFlow.onSubscribe { ensureCreated() }

    /**
     * Built as a cold flow so that creation happens when a collector starts, not when the
     * decorator is constructed.
     */
    override val sideEffectFlow: Flow<SIDE_EFFECT> = flow {
        ensureCreated()
        emitAll(actual.sideEffectFlow)
    }

    override val refCountSideEffectFlow: Flow<SIDE_EFFECT> = flow {
        ensureCreated()
        emitAll(actual.refCountSideEffectFlow)
    }

    override suspend fun sendIntent(orbitIntent: (suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit)) {
        ensureCreated()
        actual.sendIntent(orbitIntent)
    }

    override suspend fun inlineOrbit(orbitIntent: (suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit)) {
        ensureCreated()
        actual.inlineOrbit(orbitIntent)
    }

    private fun ensureCreated() {
        if (started.compareAndSet(0, 1)) {
            actual.launchContainer(
                false,
                onCreate = onCreate,
            )
        }
    }
}
