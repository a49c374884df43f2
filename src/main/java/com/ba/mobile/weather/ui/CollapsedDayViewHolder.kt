/*
 * Shows one forecast day as a compact row: date, weather icon with its spoken description, minimum
 * and maximum temperatures, and a plane icon only on the arrival date. Tapping the row runs the
 * day's own onClick. The companion's viewType claims only Item instances and inflates the
 * collapsed layout for them, so an adapter reaches bind with a matching Item.
 */
package com.ba.mobile.weather.ui

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.DateFormatter
import unnamed.ForecastItem
import unnamed.ItemDelegate
import unnamed.LayoutIds
import unnamed.ListItemViewHolder
import unnamed.NormalDayBinding
import unnamed.WeatherIconMapper
import unnamed.inflate

@Suppress("MemberOrderingAndroid")
class CollapsedDayViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = NormalDayBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        val context = binding.root.context

        // The cast throws for any other item type; it holds only because viewType routes nothing
        // else to this holder.
        val item = recyclerItem as Item

        binding.date.text = DateFormatter.formatWeekdayDayMonth(item.data.date)
        binding.icon.setImageDrawable(WeatherIconMapper.getWeatherIconDrawable(context, item.data.icon))
        binding.icon.contentDescription = item.data.iconDescription
        binding.planeIcon.visibility = if (item.data.isArrivalDate) View.VISIBLE else View.GONE
        binding.min.text = item.data.formattedMinimumTemperature
        binding.max.text = item.data.formattedMaximumTemperature

        binding.normalDay.setOnClickListener {
            item.data.onClick()
        }
    }

    data class Item(val data: ForecastItem) : BaseListItem() {
        /**
         * The id is the date's string form, so two items for the same date share an id.
         */
        override val id = data.date.toString()
    }

    companion object {
        val viewType = object : ItemDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun getLayoutRes(): Int = LayoutIds.weather_forecast_row_day_collapsed

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                CollapsedDayViewHolder(parent.inflate(getLayoutRes()))
        }
    }
}
