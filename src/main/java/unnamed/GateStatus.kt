package unnamed

/**
 * The state of a departure gate as the live flight status (RTAD) reports it.
 */
enum class GateStatus {
    GATE_OPEN,
    BOARDING,
    FINAL_BOARDING,
    GATE_CLOSED
}
