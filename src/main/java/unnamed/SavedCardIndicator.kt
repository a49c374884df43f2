package unnamed

/**
 * Whether the booking saved the card it was paid with, as the booking service reports it
 * (mapped from the network SavedCardIndicator by domain()).
 */
enum class SavedCardIndicator {
    CARD_HAS_NOT_BEEN_SAVED,
    CARD_HAS_BEEN_SAVED,
    CARD_HAS_BEEN_UPDATED,
    UNKNOWN
}
