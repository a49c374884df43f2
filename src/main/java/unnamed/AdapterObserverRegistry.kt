/*
 * Links a LifecycleObserverBinder to one RecyclerView adapter by passing observer registration and
 * unregistration directly to that adapter's data-observer methods.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class AdapterObserverRegistry(private val adapter: RecyclerView.Adapter<*>) :
    LifecycleObserverBinder<RecyclerView.AdapterDataObserver>() {

    override fun registerObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.unregisterAdapterDataObserver(observer)
    }
}
