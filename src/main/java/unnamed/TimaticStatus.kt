package unnamed

/**
 * The outcome of the travel-document (Timatic) check for a check-in, as the check-in status store
 * reports it ("YES", "CONDITIONAL", "NO", "UNKNOWN"). NONE means no check result is held.
 */
enum class TimaticStatus {
    TIMATIC_OK,
    TIMATIC_CONDITIONAL,
    TIMATIC_NO,
    TIMATIC_UNKNOWN,
    NONE,
}
