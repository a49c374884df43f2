package unnamed

interface AppSectionTracker {
    /**
     * The default format takes two string placeholders after an "App: " prefix.
     */
    fun track(
        appSectionEnum: AppSection,
        key: String,
        format: String = "App: %s: %s",
    )
}
