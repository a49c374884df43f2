/*
 * Keeps adapter delegates in insertion order and returns the first one whose layout resource
 * matches a view type, or the first that accepts an item.
 */
package unnamed

import com.ba.mobile.common.model.shared.listadapter.BaseListItem

internal class ViewTypeRegistry<I : BaseListItem>(vararg types: AdapterDelegate<I>) {

    private val types: ArrayList<AdapterDelegate<I>> = arrayListOf()

    init {
        // Inside init, types names the vararg parameter, which shadows the property, so each
        // passed delegate is copied into the list.
        types.forEach { add(it) }
    }

    fun add(type: AdapterDelegate<I>) {
        this.types.add(type)
    }

    fun findByViewType(viewType: Int): AdapterDelegate<I> =
        types.find { it.getLayoutRes() == viewType } ?: throw ApiException()

    fun findByItem(item: I): AdapterDelegate<I> = types.find { it.isForItem(item) }?: throw StabilityException()
}
