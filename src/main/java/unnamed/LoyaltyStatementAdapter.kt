/*
 * Shows a paged loyalty statement in a RecyclerView fed by PagingData, picking a layout per item
 * kind. The view type is itself the layout resource ID, so onCreateViewHolder inflates whatever
 * getItemViewType returned, and onBindViewHolder fills the views by the item's class. DIFF lets
 * paging updates reuse rows instead of rebuilding the list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.enums.MembershipEnum

/**
 * Pages of the loyalty statement: a month header (view type loyalty_statement_header) before each
 * month's transactions, and one row per transaction with its day, description, Avios and tier
 * points. Headers take the member's card text colour.
 */
class LoyaltyStatementAdapter(private val membership: MembershipEnum) :
    PagingDataAdapter<LoyaltyStatementViewModel.LoyaltyItem, LoyaltyStatementAdapter.ItemViewHolder>(DIFF) {

    /**
     * A bare holder; binding finds the row's views by ID on each bind rather than caching them
     * here.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * getItem returns null for a placeholder not yet loaded, which falls to else and gets the
     * transaction row layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LoyaltyStatementViewModel.LoyaltyItem.SeparatorItem -> LayoutResources.loyalty_statement_header
        else -> R.layout.loyalty_statement_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is LoyaltyStatementViewModel.LoyaltyItem.SeparatorItem -> {
                val month = view.findViewById<TextView>(R.id.month)
                month.text = item.date
                // 0 means the membership has no card text colour, so the header keeps the colour
                // from its layout.
                if (membership.cardTextColorResourceId != 0) {
                    month.setTextColor(ContextCompat.getColor(view.context, membership.cardTextColorResourceId))
                }
            }
            is LoyaltyStatementViewModel.LoyaltyItem.LoyaltyStatementItem -> {
                val transaction = item.transaction
                view.findViewById<TextView>(R.id.day).text = transaction.day
                view.findViewById<TextView>(R.id.description).text = transaction.description
                view.findViewById<TextView>(R.id.avios).text = transaction.aviosCount.toString()
                view.findViewById<TextView>(R.id.tierPoints).text = transaction.tierCount.toString()
            }
            // A placeholder row is left as inflated until its item loads and the row is bound
            // again.
            null -> Unit
        }
    }

    private companion object {
        /**
         * Two transactions count as the same row when their transaction ids match even if other
         * fields changed, so an updated transaction is redrawn in its existing row; separators and
         * mixed pairs fall back to equals.
         */
        val DIFF = object : DiffUtil.ItemCallback<LoyaltyStatementViewModel.LoyaltyItem>() {
            override fun areItemsTheSame(
                oldItem: LoyaltyStatementViewModel.LoyaltyItem,
                newItem: LoyaltyStatementViewModel.LoyaltyItem,
            ): Boolean = when {
                oldItem is LoyaltyStatementViewModel.LoyaltyItem.LoyaltyStatementItem &&
                    newItem is LoyaltyStatementViewModel.LoyaltyItem.LoyaltyStatementItem ->
                    oldItem.transaction.id == newItem.transaction.id
                else -> oldItem == newItem
            }

            // Any difference found by equals makes paging bind the row again.
            override fun areContentsTheSame(
                oldItem: LoyaltyStatementViewModel.LoyaltyItem,
                newItem: LoyaltyStatementViewModel.LoyaltyItem,
            ): Boolean = oldItem == newItem
        }
    }
}
