/*
 * Shows one forecast day as a fuller row with the same date, icon, plane marker and temperatures
 * as the collapsed row, plus the day's description text. The companion's viewType claims only this
 * class's Item and inflates the expanded layout, letting an adapter choose this holder by item
 * type before calling bind.
 */
package com.ba.mobile.weather.ui

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.DateFormatter
import unnamed.ExpandedDayBinding
import unnamed.ForecastItem
import unnamed.ItemDelegate
import unnamed.LayoutIds
import unnamed.ListItemViewHolder
import unnamed.WeatherIconMapper
import unnamed.inflate

@Suppress("MemberOrderingAndroid")
class ExpandedDayViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = ExpandedDayBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        val context = binding.root.context

        // The cast fails for any other item type, so this holder must only be created through its
        // own viewType.
        val item = recyclerItem as Item

        binding.date.text = DateFormatter.formatWeekdayDayMonth(item.data.date)
        binding.icon.setImageDrawable(WeatherIconMapper.getWeatherIconDrawable(context, item.data.icon))
        binding.icon.contentDescription = item.data.iconDescription
        binding.planeIcon.visibility = if (item.data.isArrivalDate) View.VISIBLE else View.GONE
        binding.min.text = item.data.formattedMinimumTemperature
        binding.max.text = item.data.formattedMaximumTemperature
        // Only this row shows the description; no click listener is set here.
        binding.description.text = item.data.description
    }

    data class Item(val data: ForecastItem) : BaseListItem() {
        /**
         * The id comes from the date alone, matching how the collapsed row builds its id.
         */
        override val id = data.date.toString()
    }

    companion object {
        val viewType = object : ItemDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun getLayoutRes(): Int = LayoutIds.weather_forecast_row_day_expanded

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                ExpandedDayViewHolder(parent.inflate(getLayoutRes()))
        }
    }
}
