package unnamed

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost

/**
 * Runs a block in the view model's container, as orbit's intent does; the home modules' view
 * models call it under this name.
 */
fun <S : Any, SE : Any> ContainerHost<S, SE>.launchViewModel(
    transformer: suspend ContainerScope<S, SE>.() -> Unit,
): Job = intent(transformer = transformer)
