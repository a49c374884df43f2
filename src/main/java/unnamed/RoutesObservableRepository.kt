package unnamed

class RoutesObservableRepository (private val routesApi: RoutesApi, private val observableConfigurer: ObservableConfigurer): FlowProvider {
    /**
     * This is a getter, so each read requests and configures a new stream.
     */
    override fun getFlow(): pg4<RouteList> =
        observableConfigurer.configureObservable(routesApi.getServicedLocations())
}
