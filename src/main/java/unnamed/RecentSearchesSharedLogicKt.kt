package unnamed

import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Appends analytics tracking parameters to a base search URL.
 */
private fun appendTrackingParams(urlPath: String): String =
    "$urlPath&Ref_Site=example-android-app&source=app-recentsearch-home" +
        "&utm_source=android&utm_medium=app&utm_campaign=recentsearch-home"

/**
 * Resets the flight selling state and needsRefresh, sets the customer search, then posts
 * [RecentSearchesSideEffect.ResetSelling].
 */
private suspend fun <STATE : Any, SIDE_EFFECT : Any> applyCustomerSearch(
    container: Syntax<STATE, SIDE_EFFECT>,
    customerSearch: RecentSearchItem,
    mapPostSideEffect: (RecentSearchesSideEffect) -> SIDE_EFFECT,
    flightSellingManagerFacade: FareQuoteContract
) {
    // The facade is reset before the new search is set, and the side effect is posted only after
    // all three calls.
    flightSellingManagerFacade.reset()
    flightSellingManagerFacade.setNeedsRefresh(false)
    flightSellingManagerFacade.setCustomerSearch(customerSearch)
    container.postSideEffect(mapPostSideEffect(RecentSearchesSideEffect.ResetSelling))
}

/**
 * Builds the search URL from [customerSearch] and posts [RecentSearchesSideEffect.LoadUrl].
 */
private suspend fun <STATE : Any, SIDE_EFFECT : Any> emitSearchUrl(
    container: Syntax<STATE, SIDE_EFFECT>,
    customerSearch: RecentSearchItem,
    mapPostSideEffect: (RecentSearchesSideEffect) -> SIDE_EFFECT
) {
    // The tracking suffix starts with "&", so urlPath is expected to already hold a query string,
    // e.g. "/search?from=X" becomes "/search?from=X&Ref_Site=…".
    val url = appendTrackingParams(customerSearch.url)
    container.postSideEffect(mapPostSideEffect(RecentSearchesSideEffect.LoadUrl(url)))
}

private fun normalizeAirportCode(code: String?): String? {
    // Only exactly three uppercase ASCII letters reach requireValid; null, blank, lowercase or
    // other lengths return null.
    if (code == null || code.isBlank() || !code.matches(Regex("[A-Z]{3}"))) return null
    return CityCode.requireValid(code)
}

/**
 * Maps [RecentSearchItem] to [RecentSearch].
 * [mapPostSideEffect] adapts the shared [RecentSearchesSideEffect] to the concrete SIDE_EFFECT.
 */
internal fun <STATE : Any, SIDE_EFFECT : Any> RecentSearchItem.toRecentSearch(
    containerHost: ContainerHost<STATE, SIDE_EFFECT>,
    recentSearchesTranslationService: CabinCodeFormatter,
    featureFlags: BookingPreferences,
    airportsSqliteDb: AirportRepository,
    flightSellingManagerFacade: FareQuoteContract,
    mapPostSideEffect: (RecentSearchesSideEffect) -> SIDE_EFFECT
): RecentSearch = RecentSearch(
    originName = departureLocationName,
    originCode = departureLocationCode.code,
    destinationName = arrivalLocationName,
    destinationCode = arrivalLocationCode.code,
    outboundDate = departureDate,
    returnDate = returnDate,
    passengers = passengers,
    cabinClass = recentSearchesTranslationService.format(cabinCode),
    onClick = {
        // With native selling the search is applied in the app, otherwise its web URL is opened.
        containerHost.intent {
            // The flag is read on each click, not when the RecentSearch is built, so a changed
            // flag affects existing items.
            if (featureFlags.isNativeSellingEnabled()) {
                applyCustomerSearch(this, this@toRecentSearch, mapPostSideEffect, flightSellingManagerFacade)
            } else {
                emitSearchUrl(this, this@toRecentSearch, mapPostSideEffect)
            }
        }
    }
)
