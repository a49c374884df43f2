package unnamed

interface FlowProvider {
    fun getFlow(): pg4<RouteList>
}
