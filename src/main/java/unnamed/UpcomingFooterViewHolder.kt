/*
 * Renders the footer row of an upcoming booking in a list. It wires the manage, calendar and share
 * buttons to callbacks on the bound Item, and it shows the club number area in one of three
 * states. The companion's single delegate claims Item rows, inflates the footer layout and creates
 * this holder, and factory returns that same delegate.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class UpcomingFooterViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = FlightBookingBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // The cast throws if any other item type is bound; the delegate's isForItem accepts only
        // Item.
        recyclerItem as Item
        val context = binding.root.context

        binding.manageMyBookingLayout.setOnClickListener { recyclerItem.onManageMyBookingClicked() }
        binding.addToCalendarButton.setOnClickListener {
            // The callback takes a nullable Activity, matching the lookup's nullable result.
            recyclerItem.onAddToCalendarClicked(context.findActivityOrNull(Activity::class.java))
        }
        binding.shareFlightButton.setOnClickListener { recyclerItem.onShareFlightClicked() }

        // Each branch sets visibility, text, colour and click behaviour itself, because a recycled
        // view keeps whatever an earlier binding set.
        when (recyclerItem.baClub) {
            BaClubState.Hidden -> {
                binding.execNumberLayout.visibility = View.GONE
                binding.execNumberSeparator.visibility = View.GONE
            }

            is BaClubState.Link -> {
                binding.execNumberText.text = getBaClubNumberText(binding.root.context)
                binding.execNumberText.setTextColor(ContextCompat.getColor(context, ColorIds.link_blue))
                binding.execNumberLayout.visibility = View.VISIBLE
                binding.execNumberSeparator.visibility = View.VISIBLE
                binding.execNumberImage.visibility = View.VISIBLE
                binding.execNumberLayout.setOnClickListener {
                    // Reading baClub again at click time works because Item's properties are vals,
                    // so it is still the Link matched at bind.
                    val onClick = (recyclerItem.baClub as BaClubState.Link).onClick
                    val activity = context.findActivityOrNull(Activity::class.java)
                    onClick(activity as UpdateHook.UiDecoupler)
                }
            }

            is BaClubState.Text -> {
                binding.execNumberText.text = (recyclerItem.baClub as BaClubState.Text).text
                binding.execNumberImage.visibility = View.GONE
                binding.execNumberLayout.visibility = View.VISIBLE
                binding.execNumberSeparator.visibility = View.VISIBLE
                // Clearing the listener stops a recycled view from keeping a click handler set by
                // an earlier Link binding.
                binding.execNumberLayout.setOnClickListener(null)
                binding.execNumberText.setTextColor(ContextCompat.getColor(context, ColorIds.pencil_grey))
            }
        }
    }

    /**
     * Premier accounts get the generic label and all others get the standard one; the shared
     * account manager is checked on each bind.
     */
    fun getBaClubNumberText(context: Context) =
        if (AccountManager.getInstance().isPremier) context.getString(StringResourceIds.mbk_addbook_ec_number_generic)
        else context.getString(StringResourceIds.mbk_addbook_ec_number)

    data class Item(
        val bookingReferenceText: String,
        val baClub: BaClubState,
        val onManageMyBookingClicked: () -> Unit,
        val onShareFlightClicked: () -> Unit,
        val onAddToCalendarClicked: (Activity?) -> Unit,
    ) : BaseListItem() {
        // Row identity is the booking reference text, so two footers with equal text share an id.
        override val id: String = bookingReferenceText
    }

    companion object {
        /**
         * One delegate instance lives in the companion and is shared by every caller of factory.
         */
        private val delegate = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem) = item is Item
            override fun getLayoutRes(): Int = LayoutIds.my_bookings_upcoming_footer_row
            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                UpcomingFooterViewHolder(parent.inflate(getLayoutRes()))
        }

        fun factory(): AdapterDelegate<BaseListItem> = delegate
    }
}
