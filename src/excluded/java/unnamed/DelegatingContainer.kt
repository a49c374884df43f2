/*
 * Implements Container by forwarding each member it overrides to the container held in the
 * volatile field d, which starts as the wrapped actual container. Every access reads d again and
 * casts it unchecked to Container<STATE, SIDE_EFFECT>. Whatever is stored in d must therefore be a
 * container of matching type parameters, or the failure shows up as a ClassCastException at the
 * next call instead of at assignment.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNCHECKED_CAST")
internal class DelegatingContainer<STATE : Any, SIDE_EFFECT : Any>(
    private val originalInitialState: STATE,
    private val parentScope: CoroutineScope,
    private val actual: Container<STATE, SIDE_EFFECT>
) : Container<STATE, SIDE_EFFECT> {

    companion object {
        /**
         * newUpdater needs d to stay a volatile reference field named exactly "d". Renaming it,
         * changing its modifier or making it a primitive makes the companion's initialisation
         * throw.
         */
        private val updater: AtomicReferenceFieldUpdater<DelegatingContainer<*, *>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                DelegatingContainer::class.java, Any::class.java, "d"
            )
    }

    // Container that all calls are forwarded to; the field is looked up by name in [updater].
    @Volatile
    private var d: Any? = initialDelegate()

    override val stateFlow: StateFlow<STATE>
        get() = (d as Container<STATE, SIDE_EFFECT>).stateFlow

    override suspend fun sendIntent(orbitIntent: OrbitIntent<STATE, SIDE_EFFECT>) =
        (d as Container<STATE, SIDE_EFFECT>).sendIntent(orbitIntent)

    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() = (d as Container<STATE, SIDE_EFFECT>).sideEffectFlow

    override val sideEffects: Flow<SIDE_EFFECT>
        get() = (d as Container<STATE, SIDE_EFFECT>).sideEffects

    override val latestStateFlow: StateFlow<STATE>
        get() = (d as Container<STATE, SIDE_EFFECT>).latestStateFlow

    override suspend fun runIntent(orbitIntent: OrbitIntent<STATE, SIDE_EFFECT>) {
        (d as Container<STATE, SIDE_EFFECT>).runIntent(orbitIntent)
    }

    /**
     * This is called from d's initializer. It can return actual there because constructor
     * properties are assigned before body initializers run.
     */
    fun initialDelegate(): Container<STATE, SIDE_EFFECT> = actual
}
