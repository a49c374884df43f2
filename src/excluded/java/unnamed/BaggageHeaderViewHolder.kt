/*
 * Shows a baggage section header in a RecyclerView by formatting the your_bags_to string with the
 * item's destination airport name, then its code value. bind casts its item, so passing any other
 * BaseListItem throws ClassCastException.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.R
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.databinding.ItemTextBinding

class BaggageHeaderViewHolder(private val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recyclerItem: BaseListItem) = with(recyclerItem as BaggageHeaderItem) {
        binding.root.text = binding.root.context.getString(
            R.string.your_bags_to,
            destinationAirportName,
            destinationAirportCode.value
        )
    }

    data class BaggageHeaderItem (
        val destinationAirportCode: AirportCode,
        val destinationAirportName: String
    ) : BaseListItem()

}
