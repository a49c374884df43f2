/*
 * Renders one gate-information card in a list. The companion's delegate accepts only GateInfoItem
 * entries, inflates the gate info card layout and wraps it in this holder. bind copies the gate
 * number, then turns the item's GateStatus2 into a GateStatus whose text, colour, icons and
 * padding style the card. GateInfoItem wraps a FlightStatusItem.GateInformationItem and compares
 * by that wrapped item alone.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.connect.json.sub.GateStatus

@Suppress(
    "BracesOnWhenStatements",
    "MagicNumber"
)
class GateInfoViewHolder(itemView: View) :
    ListItemViewHolder(itemView) {

    private val binding = GateInfoCardBinding.bind(itemView)
    private val context = itemView.context

    override fun bind(recyclerItem: BaseListItem) {
        // Only GateInfoItem reaches here, because the delegate's isForItem accepts only that type;
        // any other item would throw on this cast.
        val item = recyclerItem as GateInfoItem
        binding.gateNumber.text = item.item.gateNumber
        // This `when` has no else branch, so a new GateStatus2 will not compile until it is
        // mapped to a GateStatus.
        val gateStatus = when (item.item.gateStatus) {
            GateStatus2.Boarding -> GateStatus.BOARDING
            GateStatus2.FinalBoarding -> GateStatus.FINAL_BOARDING
            GateStatus2.GateOpen -> GateStatus.GATE_OPEN
            GateStatus2.GateClosed -> GateStatus.GATE_CLOSED
            GateStatus2.GateUnknown -> GateStatus.GATE_UNKNOWN
        }
        binding.gateStatus.text = gateStatus.value()
        // The status text and the side bar share the one colour resource from colorCode.
        binding.gateStatus.setTextColor(ContextCompat.getColor(context, gateStatus.colorCode()))
        binding.sideBar.setBackgroundColor(ContextCompat.getColor(context, gateStatus.colorCode()))
        binding.gateInfoIcon.setImageDrawable(ContextCompat.getDrawable(context, gateStatus.flightIcon()))
        // The arguments are left, top, right and bottom resource ids; only the right slot gets the
        // status dot, and 0 leaves the other slots without a drawable.
        binding.gateStatus.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            gateStatus.dotIcon(),
            0
        )
        binding.gateStatus.compoundDrawablePadding = context.resources.getDimensionPixelSize(
            DimenIds.timeline_gate_info_drawable_padding
        )
    }

    class GateInfoItem(val item: FlightStatusItem.GateInformationItem) :
        BaseListItem() {

        val itemType = "GateInformation"

        /**
         * Every GateInfoItem returns this same id, whatever gate it wraps.
         */
        override val id: String = itemType

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GateInfoItem) return false

            if (item != other.item) return false

            return true
        }

        /**
         * Hashes only the wrapped item, which matches equals, since equals also compares only that
         * item.
         */
        override fun hashCode(): Int {
            return item.hashCode()
        }

        override fun toString(): String {
            return "Item(item=$item)"
        }
    }

    companion object {

        private val gateInfoCardLayout = LayoutIds.timeline_gate_info_card_view

        private val itemDelegate: AdapterDelegate<BaseListItem> =
            object : AdapterDelegate<BaseListItem>() {
                override fun isForItem(item: BaseListItem): Boolean = item is GateInfoItem

                override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                    val gateInfoCardView = parent.inflate(getLayoutRes())
                    return GateInfoViewHolder(
                        gateInfoCardView
                    )
                }

                override fun getLayoutRes(): Int = gateInfoCardLayout
            }

        fun getItemDelegate(): AdapterDelegate<BaseListItem> =
            itemDelegate
    }
}
