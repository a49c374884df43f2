package unnamed

/**
 * Tracks that an overlay (a banner or a dialog) named name was shown in an app section.
 */
interface TrackOverlay {
    fun track(appSection: AppSection, name: String)
}
