package unnamed

/**
 * Tracks a user interaction within an app section. Callers name the same call track,
 * trackAppSection and with; all of them send through trackInteraction.
 */
interface AppSectionTracker {
    /**
     * The default format takes two string placeholders after an "App: " prefix.
     */
    fun trackInteraction(
        appSectionEnum: AppSection,
        key: String,
        format: String = "App: %s: %s",
    )

    fun track(appSectionEnum: AppSection, key: String, format: String = "App: %s: %s") =
        trackInteraction(appSectionEnum, key, format)

    fun trackAppSection(appSectionEnum: AppSection, key: String) = trackInteraction(appSectionEnum, key)

    fun with(appSectionEnum: AppSection, key: String) = trackInteraction(appSectionEnum, key)
}
