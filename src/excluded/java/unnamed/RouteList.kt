package unnamed

/**
 * A concrete subclass keeps the Route element type available at runtime.
 */
class RouteList : ArrayList<Route>()
