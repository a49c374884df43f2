package unnamed

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Runs a block in the view model's container, as orbit's intent does; the home modules' view
 * models call it under this name.
 */
fun <S : Any, SE : Any> ContainerHost<S, SE>.launchViewModel(
    transformer: suspend Syntax<S, SE>.() -> Unit,
): Job = intent(transformer = transformer)
