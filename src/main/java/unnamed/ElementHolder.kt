/*
 * Gson reads and writes this type through ElementAdapter; implementers expose one Item-typed
 * element.
 */
package unnamed

import com.ba.mobile.saleshub.hub.data.network.jsonadapter.ElementAdapter
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ElementAdapter::class)
interface ElementHolder<out T : Item> {
    val element: T
}
