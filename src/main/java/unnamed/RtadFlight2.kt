package unnamed

/** The real-time flight (RtadFlight) under the name the RTAD repository returns it by. */
typealias RtadFlight2 = RtadFlight
