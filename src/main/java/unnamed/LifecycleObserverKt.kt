/*
 * Lets a caller collect an Orbit container's state and side effects only while a lifecycle owner
 * is at least in a chosen state, STARTED by default.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost

fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    onState: (suspend (STATE) -> Unit)? = null,
    onSideEffect: (suspend (SIDE_EFFECT) -> Unit)? = null,
) {
    with(lifecycleOwner) {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(lifecycleState) {
                // Separate child coroutines let state and side-effect collection run at the same
                // time, and a null callback skips its flow.
                onState?.let { state -> launch { container.refCountStateFlow.collect { state(it) } } }

                onSideEffect?.let { effect -> launch { container.refCountSideEffectFlow.collect { effect(it) } } }
            }
        }
    }
}
