/*
 * Declares getters for a primary state, a Route2 value and a route state.
 */
package unnamed

interface PaymentAddressCallbacks {
    fun getPrimaryState(): PrimaryState
    fun getSecondaryState(): Route2
    fun getRouteState(): RouteState
}
