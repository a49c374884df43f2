package unnamed

/** The check-in texts' formatter under the name its view models inject. */
typealias CheckInTranslationService = StatusTextFormatter
