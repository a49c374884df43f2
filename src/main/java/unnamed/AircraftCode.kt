package unnamed

/** The aircraft type code under the name the real-time flight result reads. */
typealias AircraftCode = AircraftTypeCode
