/*
 * Keeps its own flattened list in which each expanded ExpandableEntryItem is directly followed by
 * its expandedItems. After every change it hands a fresh copy of that list to the base adapter.
 * submitList rebuilds the list from scratch, while toggleExpanded inserts or removes the children
 * right after the tapped entry and swaps in a toggled copy of the entry.
 */
package unnamed

import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.ExpandableEntryItem

class ExpandableListAdapter(
    types: Array<AdapterDelegate<BaseListItem>>,
    listener: OnItemClickListener,
) : ItemListAdapter(
    *types,
    listener = listener,
) {
    private var items: MutableList<BaseListItem> = mutableListOf()

    override fun submitList(list: List<BaseListItem>?) {
        // A null list is treated as empty.
        val safeList = list ?: listOf()
        items = safeList.toMutableList()
        // Children inserted for earlier entries shift the positions of later ones.
        var insertedCount = 0
        safeList.forEachIndexed { index, item ->
            if (item is ExpandableEntryItem && item.isExpanded) {
                // Example: expanded entries A (2 children) and B sit at input 0 and 1. A's
                // children go to 1 and 2, so B is now at 1+2=3 and its children start at 4.
                expandItem(index + insertedCount, item)
                insertedCount += item.expandedItems.size
            }
        }
        super.submitList(items.toMutableList())
    }

    private fun collapseItem(position: Int, item: ExpandableEntryItem) {
        // This assumes the children sit directly after the entry and their count has not changed
        // since they were inserted.
        removeItems(position + 1, item.expandedItems.size)
    }

    private fun expandItem(position: Int, item: ExpandableEntryItem) {
        insertItems(position + 1, item.expandedItems)
    }

    private fun insertItems(index: Int, data: List<BaseListItem>) {
        data.forEachIndexed { newIndex, item ->
            items.add(index + newIndex, item)
        }
    }

    private fun removeItems(index: Int, size: Int) {
        repeat(size) {
            items.removeAt(index)
        }
    }

    fun toggleExpanded(position: Int) {
        // Position counts rows in the flattened list, children included; rows that are not
        // ExpandableEntryItem are ignored.
        when (val item = items[position]) {
            is ExpandableEntryItem -> {
                if (item.isExpanded) {
                    collapseItem(position, item)
                } else {
                    expandItem(position, item)
                }
                // The entry is replaced by a toggled copy after its children are moved, so the
                // next toggle at this position takes the other branch.
                items[position] = item.copy().also { it.toggleExpanded() }
                // A new list instance is submitted, so the base adapter never holds the list this
                // class keeps mutating.
                super.submitList(items.toMutableList())
            }
        }
    }
}
