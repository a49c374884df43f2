package unnamed

/**
 * What tapping a recent search asks its screen to do: ResetSelling after the search has been put
 * into the native booking flow (the screen then opens flight availability), LoadUrl to repeat the
 * search on the web at url.
 */
sealed interface RecentSearchesSideEffect {
    data object ResetSelling : RecentSearchesSideEffect
    data class LoadUrl(val url: String) : RecentSearchesSideEffect
}
