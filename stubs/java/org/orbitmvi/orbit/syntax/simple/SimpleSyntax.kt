// Stand-in for orbit-mvi's "simple syntax" package (org.orbitmvi.orbit.syntax.simple), which the
// served orbit-mvi 11/12 no longer ship. Every name hands on to orbit 12's own ContainerHost and
// Syntax, which hold the same calls as members; these only keep the callers' imports working.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.blockingIntent as orbitBlockingIntent

fun <S : Any, SE : Any> ContainerHost<S, SE>.intent(
    registerIdling: Boolean = true,
    transformer: suspend Syntax<S, SE>.() -> Unit,
): Job = intent(registerIdling, transformer)

fun <S : Any, SE : Any> ContainerHost<S, SE>.blockingIntent(
    registerIdling: Boolean = true,
    transformer: suspend Syntax<S, SE>.() -> Unit,
) = orbitBlockingIntent(registerIdling, transformer)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.reduce(reducer: IntentContext<S>.() -> S) =
    reduce(reducer)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.postSideEffect(sideEffect: SE) =
    postSideEffect(sideEffect)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.repeatOnSubscription(block: suspend CoroutineScope.() -> Unit) =
    repeatOnSubscription(block)
