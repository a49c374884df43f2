package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.SettingsBuilder
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.blockingIntent as orbitBlockingIntent
import org.orbitmvi.orbit.viewmodel.container as orbitContainer

/*
 * The app's MVI names are orbit-mvi's: a view model is a ContainerHost whose container is built by
 * container(), and intent/reduce/postSideEffect run in orbit's Syntax.
 */

/**
 * The container lives in viewModelScope; onCreate runs once, when the container is first used.
 */
fun <S : Any, SE : Any> ViewModel.container(
    initialState: S,
    buildSettings: SettingsBuilder.() -> Unit = {},
    onCreate: (suspend Syntax<S, SE>.() -> Unit)? = null,
): Container<S, SE> = orbitContainer(initialState, buildSettings, onCreate)

fun <S : Any, SE : Any> ContainerHost<S, SE>.intent(
    registerIdling: Boolean = true,
    transformer: suspend Syntax<S, SE>.() -> Unit,
): Job = intent(registerIdling, transformer)

fun <S : Any, SE : Any> ContainerHost<S, SE>.blockingIntent(
    registerIdling: Boolean = true,
    transformer: suspend Syntax<S, SE>.() -> Unit,
) = orbitBlockingIntent(registerIdling, transformer)

/**
 * Runs the transformer inside the caller's intent instead of launching a new one.
 */
suspend fun <S : Any, SE : Any> ContainerHost<S, SE>.subIntent(transformer: suspend Syntax<S, SE>.() -> Unit) =
    subIntent(transformer)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.reduce(reducer: IntentContext<S>.() -> S) = reduce(reducer)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.postSideEffect(sideEffect: SE) = postSideEffect(sideEffect)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.repeatOnSubscription(block: suspend CoroutineScope.() -> Unit) =
    repeatOnSubscription(block)

/**
 * Runs a block that only has effects outside the state (tracking, logging) in the current intent.
 */
suspend fun <S : Any, SE : Any> Syntax<S, SE>.runEffect(block: suspend () -> Unit) = block()
