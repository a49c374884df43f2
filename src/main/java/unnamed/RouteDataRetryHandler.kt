package unnamed

/** The older screens' name for the route data retry handler. */
typealias RouteDataRetryHandler = AirportsRepository
