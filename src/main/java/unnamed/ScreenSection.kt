package unnamed

/**
 * The analytics screens under the name that some callers use.
 */
typealias ScreenSection = AppScreen
