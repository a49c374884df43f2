package unnamed

import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.FlightSummaryItem

/**
 * Shows each FlightSummaryItem as a route row: the cities, the departure date and the operating
 * carrier with its logo.
 */
object FlightSummaryItemDelegate : AdapterDelegate<BaseListItem>() {

    override fun isForItem(item: BaseListItem): Boolean = item is FlightSummaryItem

    override fun getLayoutRes(): Int = R.layout.dl_flight_summary_item

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
        FlightSummaryViewHolder(parent.inflate(getLayoutRes()))
}

/** The flight summary rows of the about-your-flights list. */
typealias HeaderItemDelegate = FlightSummaryItemDelegate
