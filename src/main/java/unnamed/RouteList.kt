package unnamed

import com.ba.mobile.routes.model.network.Route

/**
 * A concrete subclass keeps the Route element type available at runtime.
 */
class RouteList : ArrayList<Route>()

/** One answer of the routes service: the list of its routes. */
typealias RouteResponse = RouteList
