package unnamed

interface RoutesApi {
    /**
     * The semicolon matrix parameter requests every location type, not a subset.
     */
    @wc2("/sc4/rdu-loc/rs/v2/servicedlocations;locationType=ALL")
    fun getServicedLocations(): pg4<RouteList>
}
