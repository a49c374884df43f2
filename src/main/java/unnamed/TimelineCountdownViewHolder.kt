/*
 * Renders a flight countdown card in a delegate-based list. The companion delegate claims Item
 * instances and inflates the countdown layout. bind fills the text fields from the item's
 * CountdownItem. It then shows either the day, hour and minute countdown or a departure status,
 * depending on the overview variant.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class TimelineCountdownViewHolder(itemView: View) : ViewHolder(itemView) {

    companion object {
        val countdownType: ItemDelegate<BaseListItem> = object : ItemDelegate<BaseListItem>() {
            // Only Item matches here, which is what makes the cast in bind succeed.
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ViewHolder =
                TimelineCountdownViewHolder(parent.inflate(getLayoutRes()))

            // This layout id also serves as the adapter's view type for this card.
            override fun getLayoutRes(): Int = LayoutIds.timeline_countdown_card_view
        }
    }

    /**
     * The view binding is created once per holder and reused across bind calls.
     */
    private val binding = CountdownCardBinding.bind(itemView)

    override fun bind(recyclerItem: BaseListItem) {
        // The cast relies on the delegate routing only Item here; the image loader call below also
        // requires the view's context to be MyActivity.
        val item = recyclerItem as Item
        // Set city background image.
        CachedImageLoader.getInstance().loadFullScreenImage(
            item.countdownCard.arrivalAirportImageCode,
            itemView.context as MyActivity,
            binding.timelineBackgroundImage,
            DrawableIds.background_image_home_blur,
            false)

        with(item.countdownCard) {
            binding.timelineCountdownCardCity.text = arrivalAirportCityName
            binding.timelineCountdownSourceCity.text = departureAirportCityName
            binding.timelineCountdownDestinationCity.text = arrivalAirportCityName
            binding.timelineCountdownSourceAirport.text = departureAirportCode
            binding.timelineCountdownDestinationAirport.text = arrivalAirportCode
            binding.timelineCountdownFlightNumber.text = marketedFlightNumber
            binding.timelineCountdownDepartureTime.text = scheduledDepartureTime
            binding.timelineCountdownDepartureDate.text = scheduledDepartureDate
            binding.timelineCountdownArrivalDate.text = scheduledArrivalDate
            binding.timelineCountdownArrivalTime.text = scheduledArrivalTime
            // Estimated times are hidden when null, and setting the text anyway clears any value
            // left from a recycled holder.
            binding.timelineCountdownEstimatedDepartureTime.isVisible = actualOrEstimatedDepartureTime != null
            binding.timelineCountdownEstimatedDepartureTime.text = actualOrEstimatedDepartureTime
            binding.timelineCountdownEstimatedArrivalTime.isVisible = actualOrEstimatedArrivalTime != null
            binding.timelineCountdownEstimatedArrivalTime.text = actualOrEstimatedArrivalTime
            binding.timelineCountdownFlightDuration.text = flightDuration

            // Each branch sets both countdownGroup and the status view, so a recycled holder never
            // keeps the other variant's visibility.
            when (overview) {
                is FlightStatusItem.FlightOverview.Countdown -> {
                    binding.countdownGroup.isVisible = true
                    binding.timelineCountdownFlightStatus.isVisible = false
                    binding.timelineCountdownDays.text = overview.daysToDeparture
                    binding.timelineCountdownHours.text = overview.hoursToDeparture
                    binding.timelineCountdownMins.text = overview.minutesToDeparture
                }
                is FlightStatusItem.FlightOverview.Status -> {
                    binding.countdownGroup.isVisible = false
                    binding.timelineCountdownFlightStatus.isVisible = true
                    binding.timelineCountdownFlightStatus.text = overview.departureStatus
                }
            }
        }
    }

    data class Item(val countdownCard: FlightStatusItem.CountdownItem) : BaseListItem() {
        /**
         * With a constant id, DiffUtil treats any two countdown cards as the same row and compares
         * them with ==.
         */
        override val id: String = "CountdownCard"
    }
}
