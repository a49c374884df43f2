package app.base

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/*
 * The check-in effects' names for orbit-mvi's intent scope, Syntax: emit/send post a one-off side
 * effect, reduce replaces the state.
 */

suspend fun <S : Any, SE : Any> Syntax<S, SE>.emit(sideEffect: SE) = postSideEffect(sideEffect)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.send(sideEffect: SE) = postSideEffect(sideEffect)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.reduce(reducer: IntentContext<S>.() -> S) = reduce(reducer)
