package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.core.Observable

/** One pull-to-refresh of a swipe refresh layout. */
object RefreshEvent

/** The pull-to-refresh gestures of a layout, as a stream; disposing it takes its listener off. */
object RefreshEvents {
    @JvmStatic
    fun refreshes(layout: SwipeRefreshLayout): Observable<RefreshEvent> = Observable.create { emitter ->
        layout.setOnRefreshListener { emitter.onNext(RefreshEvent) }
        emitter.setCancellable { layout.setOnRefreshListener(null) }
    }
}
