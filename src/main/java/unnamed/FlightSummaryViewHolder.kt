/*
 * Fills a route row from a FlightSummaryItem with formatted from-to journey text, the departure
 * date, an operated-by line and a carrier logo chosen from the operating carrier code.
 */
package unnamed

import android.view.View
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.FlightSummaryItem

class FlightSummaryViewHolder(view: View) : ListItemViewHolder(view) {
    private val rootView = view

    private val binding = RouteItemBinding.bind(itemView)

    override fun bind(recyclerItem: BaseListItem) {
        // Any other item type is ignored, so a recycled row would keep the text it showed for its
        // previous item.
        if (recyclerItem is FlightSummaryItem) {
            binding.apply {
                routeText.text = String.format(rootView.resources.getString(R.string.journey_from_to),
                    recyclerItem.departureCityName,
                    recyclerItem.arrivalCityName)
                dateText.text = recyclerItem.departureDate
                carrierText.text = String.format(rootView.resources.getString(
                    R.string.modal_operated_by),
                    recyclerItem.operatingCarrierName)
                carrierLogo.setCarrierCode(CarrierCode.parseOrNull(recyclerItem.operatingCarrierCode))
            }
        }
    }
}
