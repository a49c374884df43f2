package unnamed

/** The flight-status classes read the domain RtadStatus under this name; both are one enum. */
typealias RtadStatus2 = RtadStatus
