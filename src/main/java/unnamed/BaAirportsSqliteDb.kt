package unnamed

/** The in-memory airports under the name their users are handed them by. */
typealias BaAirportsSqliteDb = AirportDatabase
