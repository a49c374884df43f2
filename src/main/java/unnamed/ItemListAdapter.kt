/*
 * Base RecyclerView list adapter that hands view creation and binding to ItemDelegate instances
 * looked up in a ViewTypeRegistry. getItemViewType picks a delegate by item and returns that
 * delegate's layout resource as the view type. onCreateViewHolder then maps that view type back to
 * the same delegate. While attached to a RecyclerView, the adapter also adds a padded divider
 * decoration, and it removes the decoration on detach.
 */
package unnamed

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

abstract class ItemListAdapter(vararg types: ItemDelegate<BaseListItem>, private val listener: OnItemClickListener?) : ListAdapter<BaseListItem, ViewHolder>(object : DiffUtil.ItemCallback<BaseListItem>() {
        /**
         * DiffUtil treats items with equal ids as the same row, then uses == to decide whether
         * that row needs rebinding.
         */
        override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem) = oldItem == newItem
    }) {
    private val delegateTypes = ViewTypeRegistry(*types)

    var itemDecoration: DividerDecoration? = null

    public override fun getItem(position: Int): BaseListItem {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val delegate: ItemDelegate<BaseListItem> = delegateTypes.findByItem(item)
        delegate.bindItem(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val delegate: ItemDelegate<BaseListItem> = delegateTypes.findByViewType(viewType)
        val viewHolder = delegate.createViewHolder(parent)

        // The click listener is handed to the delegate once for each created holder, not on every
        // bind.
        delegate.onBindViewHolder(viewHolder, listener)

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val delegate: ItemDelegate<BaseListItem> = delegateTypes.findByItem(item)
        // The layout id serves as the view type that onCreateViewHolder later passes to
        // findByViewType.
        return delegate.getLayoutRes()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        itemDecoration = DividerDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            val dividerLeftRightMargin = recyclerView.context.resources.getDimensionPixelSize(DimenIds.dl_margin)
            setPadding(dividerLeftRightMargin, 0, dividerLeftRightMargin, 0)

            ContextCompat.getDrawable(recyclerView.context, DrawableIds.dl_separator_grey)?.let {
                setDrawable(it)
            }
        }
        // The decoration is kept in the field so onDetachedFromRecyclerView can remove this exact
        // instance.
        recyclerView.addItemDecoration(itemDecoration!!)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
    }
}
