/*
 * Zero-argument callback that holds a route and its graph and calls RouteGraph.NavRoute.resolve on
 * the pair only when invoked, returning its result.
 */
package unnamed;

public class NestedInvoker2 implements ZeroArgFunction {
    public final RouteGraph.NavRoute innerRef;
    public final RouteGraph outerRef;

    public NestedInvoker2(RouteGraph.NavRoute navRoute, RouteGraph routeGraph) {
        this.innerRef = navRoute;
        this.outerRef = routeGraph;
    }

    @Override // unnamed.ZeroArgFunction
    public Object invoke() {
        return RouteGraph.NavRoute.resolve(this.innerRef, this.outerRef);
    }
}
