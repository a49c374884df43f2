/*
 * Shows a list of lowest-price rows followed by one footer row that holds the terms text. Each row
 * is drawn as a bar whose width scales with its value between the list's lowest and highest.
 * updateItems swaps in a new list, recalculates the bounds and the bar width ratio, then notifies
 * a full removal and reinsertion. onCreateViewHolder fixes widths on each day holder from the
 * ratio and the layout manager's width. onBindViewHolder passes the shared bounds to each row, so
 * the bounds and ratio must be set before rows are created and bound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel
import kotlin.math.roundToInt
import unnamed.ResourceHelper.getDimension

class LowestPriceAdapter(private val clickListener: (LowestPriceUiModel, View) -> Unit) :
    RecyclerView.Adapter<LowestPriceAdapter.LowestPriceViewHolder>() {

    private val dayViewType = 1
    private val footerViewType = 2
    /**
     * These are the bounds of the days value across all items. Every bound row shares them, and
     * they stay unchanged when an empty list arrives.
     */
    private var minPrice = 0
    private var maxPrice = 0
    var items: List<LowestPriceUiModel> = listOf()

    /**
     * This must be assigned before the footer is bound, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var termsAndConditionsMessage: String

    //calculated in onCrateViewHolder
    private var viewWidth = 0
    private var barMaxWidth = 0.0

    // Share of the parent width given to the bars, picked from the digit count of the lowest fare
    var barWidthRatio = 0.0

    /**
     * Orders items by days, which is the value the adapter treats as the price everywhere.
     */
    class PriceComparator : Comparator<LowestPriceUiModel> {
        override fun compare(o1: LowestPriceUiModel, o2: LowestPriceUiModel): Int {
            return o1.days.compareTo(o2.days)
        }
    }

    /**
     * Finds the lowest and highest price of the items and picks the bar width ratio
     */
    private fun updateBounds() {
        // An empty list keeps the previous bounds and ratio. The list is sorted only so its first
        // and last days can be read.
        if (items.isNotEmpty()) {
            val (minimum, maximum) = items.sortedWith(PriceComparator()).let { listOfPrices ->
                listOfPrices.first().days to listOfPrices.last().days
            }
            minPrice = minimum
            maxPrice = maximum
            // The ratio follows the digit count of the lowest value: 12345 has 5 digits and gets
            // 0.55, 1234567 gets 0.6, and 9 or more digits get 0.65.
            barWidthRatio = when (minPrice.toString().length) {
                1, 2, 3, 4, 5, 6 -> 0.55
                7, 8 -> 0.6
                else -> 0.65
            }
        }
    }

    fun updateItems(freshItems: List<LowestPriceUiModel>) {
        // The count is read before the swap so the removal covers all the old rows, footer
        // included. The whole new range is then reinserted rather than diffed.
        val oldSize = itemCount

        items = freshItems

        updateBounds()

        notifyItemRangeRemoved(0, oldSize)
        notifyItemRangeInserted(0, itemCount)
    }

    override fun onBindViewHolder(holder: LowestPriceViewHolder, position: Int) {
        when (holder) {
            is LowestPriceViewHolder.DayRowViewHolder -> holder.bind(items[position], minPrice, maxPrice)
            is LowestPriceViewHolder.FooterViewHolder -> holder.bindTermsAndConditions(termsAndConditionsMessage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LowestPriceViewHolder {
        // Widths are taken per holder at creation time. The list's first rows are made while it is
        // measured, before it has a width of its own, so the width is the one it is measured to.
        viewWidth = (parent as RecyclerView).layoutManager!!.width
        barMaxWidth = barWidthRatio * viewWidth
        return when (viewType) {
            // The holder's barMinWidth receives the ratio-scaled width and its barMaxWidth
            // receives the full layout width. With a ratio of 0.55 and a width of 1000, these are
            // 550.0 and 1000.
            dayViewType -> LowestPriceViewHolder.DayRowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.lowest_price_month_and_day_row, parent, false),
                clickListener,
                barMaxWidth,
                viewWidth
            )
            footerViewType -> LowestPriceViewHolder.FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.lowest_price_per_month_footer,
                    parent,
                    false
                )
            )
            else -> throw UnsupportedOperationException("Invalid view type $viewType")
        }
    }

    override fun getItemCount(): Int {
        // The footer is added only when there is at least one item, so an empty list shows nothing
        // rather than a lone footer.
        return if (items.isNotEmpty()) items.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 to size - 1 are day rows, and position size is the footer.
        return if (position == items.size) {
            footerViewType
        } else {
            dayViewType
        }
    }

    sealed class LowestPriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class DayRowViewHolder(
            view: View,
            private val clickListener: (LowestPriceUiModel, View) -> Unit,
            private val barMinWidth: Double,
            private val barMaxWidth: Int
        ) : LowestPriceViewHolder(view) {

            private val binding = LowestPricePerDayBinding.bind(view)

            fun bind(lowestPriceUiModel: LowestPriceUiModel, minPrice: Int, maxPrice: Int) {

                // The root's width is set to the computed bar width. Assigning layoutParams back
                // makes the view lay itself out again.
                val layoutParams = binding.root.layoutParams

                layoutParams.width = computeBarWidth(
                    currentPrice = lowestPriceUiModel.days,
                    minimumPrice = minPrice,
                    maximumPrice = maxPrice
                ).roundToInt()

                binding.root.layoutParams = layoutParams

                // Holders are reused, so each branch sets every view it shows or hides. Any other
                // model type falls through to the empty state.
                when (lowestPriceUiModel) {
                    is LowestPricePerDayUiModel -> {
                        binding.lppdLL.visibility = View.VISIBLE
                        binding.lppmLL.visibility = View.GONE

                        showPriceState()
                        binding.dayOfMonth.text = lowestPriceUiModel.outboundDayOfMonth
                        binding.dateText.text = lowestPriceUiModel.displayOutboundDate

                        val displayInboundDate = lowestPriceUiModel.displayInboundDate
                        // A blank or missing inbound date hides the label and clears any text left
                        // from an item bound earlier.
                        if (!displayInboundDate.isNullOrBlank()) {
                            binding.inboundLabel.visibility = View.VISIBLE
                            binding.inboundDate.text = displayInboundDate
                        } else {
                            binding.inboundLabel.visibility = View.GONE
                            binding.inboundDate.text = null
                        }

                        binding.priceText.text = lowestPriceUiModel.roundedLowestPriceString
                        binding.tripTypeText.setText(lowestPriceUiModel.tripType.tripTypeStringRes())
                    }
                    is LowestPricePerMonthUiModel -> {
                        binding.lppdLL.visibility = View.GONE
                        binding.lppmLL.visibility = View.VISIBLE
                        showPriceState()
                        binding.monthText.text = lowestPriceUiModel.monthLabel
                        binding.yearText.text = lowestPriceUiModel.year
                        binding.tripTypeText.setText(lowestPriceUiModel.tripType.tripTypeStringRes())
                        binding.priceText.text = lowestPriceUiModel.roundedLowestPriceString
                    }
                    else -> showEmptyState()
                }
                // The listener is replaced on every bind so that it reports the item now shown.
                itemView.setOnClickListener { clickListener(lowestPriceUiModel, itemView) }
            }

            /**
             * This method computes the bar width that corresponds to the price
             * If the current price is equal to the max price, the bar width is 95% of the maximum width
             * Otherwise, the bar width grows in proportion to the price
             */
            fun computeBarWidth(minimumPrice: Int, maximumPrice: Int, currentPrice: Int): Double {
                // The width starts from the ratio-scaled width and adds the chevron width, which
                // is read on each call. It then grows by the value's share of the range between
                // the bounds.
                var barWidth = barMinWidth
                val priceDifference = currentPrice - minimumPrice
                val maxDifference = maximumPrice - minimumPrice

                val chevronWidth = getDimension(
                    DimenIds.lppm_chevron_width
                ).toDouble()

                barWidth += chevronWidth // always add chevron width to the minimum bar width

                val chevronWidthToBarWidthRatio = chevronWidth / barWidth // calculate chevron ratio after adding the chevron

                // The division below runs only when currentPrice is above minimumPrice, so
                // maxDifference is then above 0. When all values are equal, every row takes this
                // branch instead.
                if (maximumPrice - currentPrice == 0) { // if current price from a date is max price from all received dates set it to barMaxWidth * 0.95
                    barWidth = barMaxWidth * 0.95
                } else if (priceDifference > 0) {
                    // Example: a base of 550 plus a chevron of 40 gives 590, with a chevron ratio
                    // of about 0.068. With bounds 100 and 300 and a value of 200, half the range
                    // adds 0.5 × 0.332 × 1000 ≈ 166, for about 756 in all.
                    barWidth += (priceDifference.toDouble() / maxDifference) * (0.4 - chevronWidthToBarWidthRatio) * barMaxWidth
                }

                if (currentPrice == 0) { // Special case: a price of 0 leaves out the chevron width
                    barWidth -= chevronWidth
                }

                // Anything wider than the full layout width is clamped to 95% of it, which is the
                // same width the highest value gets.
                return if (barWidth > barMaxWidth) {
                    barMaxWidth * 0.95
                } else {
                    barWidth
                }
            }

            /**
             * Paired with showPriceState, both set the same four views so that a recycled holder
             * never keeps the other state's visibility.
             */
            fun showEmptyState() {
                binding.emptyState.visibility = View.VISIBLE
                binding.priceBar.visibility = View.GONE
                binding.priceText.visibility = View.GONE
                binding.tripTypeText.visibility = View.GONE
            }

            fun showPriceState() {
                binding.emptyState.visibility = View.GONE
                binding.priceBar.visibility = View.VISIBLE
                binding.priceText.visibility = View.VISIBLE
                binding.tripTypeText.visibility = View.VISIBLE
            }
        }

        class FooterViewHolder(view: View) : LowestPriceViewHolder(view) {
            private val binding = LowestPriceFooterBinding.bind(view)

            fun bindTermsAndConditions(termsAndConditionsText: String) {
                binding.termsAndConditions.text = termsAndConditionsText
            }
        }
    }
}
