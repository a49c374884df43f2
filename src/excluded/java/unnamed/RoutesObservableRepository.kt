package unnamed

class RoutesObservableRepository (private val routesApi: RoutesApi, private val observableConfigurer: ObservableConfigurer): RoutesRepository {
    /**
     * This is a getter, so each read requests and configures a new stream.
     */
    override val flow: ObservableStream<RouteList>
        get() = observableConfigurer.configureObservable(routesApi.getServicedLocations())
}
