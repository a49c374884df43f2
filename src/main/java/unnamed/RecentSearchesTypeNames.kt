package unnamed

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/*
 * The names the recent searches view models give the types that their shared logic
 * (RecentSearchesSharedLogicKt) takes.
 */

/** Turns a recent search's cabin code into the cabin's display name. */
typealias RecentSearchesTranslationService = CabinCodeFormatter

/** The flight selling state that a recent search is put into. */
typealias FlightSellingManagerFacade = FareQuoteContract

/** The intent scope that the shared logic posts its side effects in. */
typealias IntentSyntax<S, SE> = Syntax<S, SE>

/** The receiver of a reduce block, named with the side effect type as the view models write it. */
typealias Reduce<S, SE> = IntentContext<S>
