package unnamed

/**
 * Tracks a screen view: the app section, the screen, an optional sub-section and extra context
 * data. Callers name the same call track, trackScreenView, log and invoke; all of them send
 * through trackScreen.
 */
interface ScreenTracker {
    fun trackScreen(
        appSectionEnum: AppSection,
        appScreenEnum: AppScreen,
        subSection: String? = null,
        contextData: Map<String, Any?> = emptyMap(),
    )

    fun track(
        appSectionEnum: AppSection,
        appScreenEnum: AppScreen,
        subSection: String? = null,
        contextData: Map<String, Any?> = emptyMap(),
    ) = trackScreen(appSectionEnum, appScreenEnum, subSection, contextData)

    fun trackScreenView(appSectionEnum: AppSection, appScreenEnum: AppScreen) = trackScreen(appSectionEnum, appScreenEnum)

    fun log(appSectionEnum: AppSection, appScreenEnum: AppScreen) = trackScreen(appSectionEnum, appScreenEnum)

    operator fun invoke(appSectionEnum: AppSection, appScreenEnum: AppScreen) = trackScreen(appSectionEnum, appScreenEnum)
}
