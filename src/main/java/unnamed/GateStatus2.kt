package unnamed

/**
 * The state of a departure gate as a timeline card shows it; GateUnknown when the service gave
 * none.
 */
enum class GateStatus2 {
    Boarding,
    FinalBoarding,
    GateOpen,
    GateClosed,
    GateUnknown
}
