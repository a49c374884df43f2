/*
 * Binds one date cell of the availability date strip in a recycled list. The cell shows either a
 * loaded date with its lowest price or a loading placeholder. bind picks the path by the
 * CalendarItem subtype: an Entry goes to bindDatePrice and a Shim goes to bindShim. Both paths
 * write the same views, colours, visibility, click state and accessibility text, so a recycled
 * view keeps nothing from its last item. createFactory builds the delegate that claims every
 * CalendarItem and inflates this holder with the given formatter.
 */
package com.ba.mobile.selling.availability.ui.view

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import java.time.LocalDate
import unnamed.AdapterDelegate
import unnamed.CalendarDay2
import unnamed.currencyCode
import unnamed.isAvailable
import unnamed.lowestPrice
import unnamed.ColorIds
import unnamed.CurrencyFormatter
import unnamed.DateSelectorItemBinding
import unnamed.LayoutIds3
import unnamed.ListItemViewHolder
import unnamed.StringResources
import unnamed.formatAccessibilityDate
import unnamed.formatDisplayDate
import unnamed.formatPriceText
import unnamed.inflate
import unnamed.setAccessibilityLabel

@StabilityInferred(parameters = 0)
class DatePriceViewHolder(
    view: View,
    private val currencyFormatter: CurrencyFormatter
) : ListItemViewHolder(view) {
    private val binding = DateSelectorItemBinding.bind(view)

    /**
     * These colours are resolved once when the holder is created and reused on every bind, so
     * rebinding does no colour lookups.
     */
    private val unavailableColor =
        ContextCompat.getColor(view.context, ColorIds.availability_price_not_available)
    private val selectedColor =
        ContextCompat.getColor(view.context, ColorIds.availability_price_available_selected)
    private val availableColor =
        ContextCompat.getColor(view.context, ColorIds.availability_price_available)

    override fun bind(recyclerItem: BaseListItem) {
        // This when is a statement, so an item that is not a CalendarItem leaves the views
        // untouched.
        when (recyclerItem) {
            is CalendarItem.Entry -> bindDatePrice(binding, recyclerItem)
            is CalendarItem.Shim -> bindShim(binding, recyclerItem)
        }
    }

    private fun bindDatePrice(
        binding: DateSelectorItemBinding,
        item: CalendarItem.Entry
    ) {
        val calendarEntry = item.calendarEntry

        // Availability is checked before selection, so an entry that is both unavailable and
        // selected still gets the unavailable colour.
        val textColor = when {
            !calendarEntry.isAvailable -> unavailableColor
            item.isSelected -> selectedColor
            else -> availableColor
        }

        if (item.isSelected) {
            binding.root.setAccessibilityLabel(
                binding.root.context.getString(StringResources.accessibility_calendar_exit)
            )
        } else {
            binding.root.setAccessibilityLabel(null)
        }

        // The unavailable string is shown both when there is no lowest price and when the
        // formatter returns null for it.
        binding.lowestPriceTextView.text = calendarEntry.lowestPrice?.let {
            currencyFormatter.formatCurrency(it.toDouble(), calendarEntry.currencyCode, false)
                ?: binding.root.context.getString(StringResources.unavailable)
        } ?: binding.root.context.getString(StringResources.unavailable)

        binding.selectionIndicatorView.isVisible = item.isSelected
        binding.dateTextView.text = formatDisplayDate(calendarEntry.date)

        binding.dateTextView.setTextColor(textColor)
        binding.lowestPriceTextView.setTextColor(textColor)

        // These are reset on every bind because the same view may last have shown a Shim, which
        // hides the price and shows the shimmer.
        binding.lowestPriceTextView.isVisible = true
        binding.shimImage.isVisible = false

        // Only available dates take taps. The listener is cleared otherwise, so a recycled view
        // cannot fire the callback of an earlier date.
        if (calendarEntry.isAvailable) {
            binding.root.setOnClickListener {
                item.onDateSelected(calendarEntry.date)
            }
            binding.root.isClickable = true
        } else {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        }

        binding.root.contentDescription = calendarEntry.formatPriceText(binding.root.context, currencyFormatter)
    }

    private fun bindShim(
        binding: DateSelectorItemBinding,
        item: CalendarItem.Shim
    ) {
        val textColor = when {
            item.isSelected -> selectedColor
            else -> availableColor
        }

        // Placeholder price, kept invisible while the shimmer is shown
        binding.lowestPriceTextView.text = "£900"
        // Using isInvisible rather than gone keeps the price text's space in the layout, so the
        // cell keeps its size while loading.
        binding.lowestPriceTextView.isInvisible = true
        binding.shimImage.isVisible = true

        (binding.shimImage.drawable as? Animatable)?.start()

        binding.selectionIndicatorView.isVisible = item.isSelected
        binding.dateTextView.text = formatDisplayDate(item.date)

        binding.dateTextView.setTextColor(textColor)
        binding.lowestPriceTextView.setTextColor(textColor)

        // Loading cells never take taps, and the label and listener left by an earlier Entry are
        // cleared.
        binding.root.setAccessibilityLabel(null)
        binding.root.setOnClickListener(null)
        binding.root.isClickable = false
        binding.root.contentDescription = binding.root.context.getString(
            StringResources.accessibility_calendar_loading,
            formatAccessibilityDate(item.date)
        )
    }

    /**
     * Both subtypes build their id from the date alone in the same format, so a Shim and an Entry
     * for one date share an id.
     */
    sealed class CalendarItem : BaseListItem() {

        @StabilityInferred(parameters = 0)
        data class Entry(
            val calendarEntry: CalendarDay2,
            val isSelected: Boolean,
            val onDateSelected: (LocalDate) -> Unit
        ) : CalendarItem() {
            override val id: String = "date-price-${calendarEntry.date}"
        }

        @StabilityInferred(parameters = 0)
        data class Shim(val isSelected: Boolean, val date: LocalDate) : CalendarItem() {
            override val id: String = "date-price-$date"
        }
    }

    companion object {
        fun createFactory(
            currencyFormatter: CurrencyFormatter
        ): AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            // The delegate claims both CalendarItem subtypes, so one holder type serves both
            // loaded and loading cells.
            override fun isForItem(item: BaseListItem): Boolean = item is CalendarItem

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                DatePriceViewHolder(parent.inflate(getLayoutRes()), currencyFormatter)

            override fun getLayoutRes(): Int = LayoutIds3.availability_date_option_item
        }
    }
}
