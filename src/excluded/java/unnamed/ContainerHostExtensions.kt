/*
 * Exposes the container's state as Compose State that is collected from the flow given by e(),
 * only while the lifecycle is at least the given state, which defaults to STARTED.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.orbitmvi.orbit.ContainerHost

@Composable
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.collectAsState(
    state: Lifecycle.State = Lifecycle.State.STARTED,
): State<STATE> = container.e().collectAsStateWithLifecycle(minActiveState = state)
