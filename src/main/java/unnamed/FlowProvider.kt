/*
 * Exposes a stream of RouteList values as an RxJava Observable.
 */
package unnamed

import io.reactivex.Observable

interface FlowProvider {
    fun getFlow(): Observable<RouteList>
}
