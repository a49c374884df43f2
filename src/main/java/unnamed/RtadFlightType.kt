package unnamed

/** Whether a real-time flight lookup matches the flight on its arrival or its departure date. */
enum class RtadFlightType {
    RTAD_ARRIVAL,
    RTAD_DEPARTURE,
}
