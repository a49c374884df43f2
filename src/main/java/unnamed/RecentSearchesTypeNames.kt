package unnamed

/*
 * The names the recent searches view models give the types that their shared logic
 * (RecentSearchesSharedLogicKt) takes.
 */

/** Turns a recent search's cabin code into the cabin's display name. */
typealias RecentSearchesTranslationService = CabinCodeFormatter

/** The flight selling state that a recent search is put into. */
typealias FlightSellingManagerFacade = FareQuoteContract
