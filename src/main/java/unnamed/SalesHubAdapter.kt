/*
 * Shows a sales hub screen in a RecyclerView from a flat list of elements, each element type
 * mapped to its own view type and holder. submitElements swaps the whole list and the optional
 * banner; getItemViewType picks the layout, onCreateViewHolder builds the view and
 * onBindViewHolder casts the element to the type its holder expects. Every holder forwards clicks
 * to one of the three constructor callbacks, and the header holder also reads the shared banner.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SalesHubAdapter(
    val onTileClicked: (tileItem: TileItem) -> Unit,
    val onFindFlightsClicked: () -> Unit,
    val onFragmentCtaClicked: (analyticsTitle: String, destinationUrl: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var elements = listOf<Item>()
    /**
     * Read only by the header holder at bind time, so it takes effect with the rows that
     * submitElements reinserts.
     */
    private var banner: SalesHubBanner? = null

    fun submitElements(
        elements: List<Item>,
        banner: SalesHubBanner?
    ) {
        // The old count must be read before the list is replaced, since itemCount reads the list.
        // Going from 5 to 3 elements removes positions 0 to 4 and then inserts positions 0 to 2.
        val itemCount = itemCount
        this.elements = elements
        this.banner = banner
        // Every row is removed and reinserted, so all rows rebind without any diffing.
        notifyItemRangeRemoved(0, itemCount)
        notifyItemRangeInserted(0, this.itemCount)
    }

    override fun getItemCount(): Int = elements.size

    override fun getItemViewType(position: Int): Int {
        val item = elements[position]
        return when {
            // The showAsGrid check must come before the plain TileListElement branch, which would
            // otherwise catch grids too; any element type not listed throws.
            item is TileListElement && item.showAsGrid -> TILES_COMPACT
            item is TileListElement -> TILES_LARGE
            item is PlanTripElement -> PLAN_TRIP
            item is HeaderElement -> HEADER
            item is BodyCopyFeatureViewElement -> BODY_COPY_FEATURE
            item is BodyCopyPanelViewElement -> BODY_COPY_PANEL
            else -> throw RuntimeException()
        }
    }

    /**
     * The casts hold because the holder was created for the view type chosen from the same
     * element; a holder of any other class binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = elements[position]
        when (holder) {
            is PlanTripViewHolder -> holder.bind(item as PlanTripElement)
            is TileViewHolder -> holder.bind(item as TileListElement)
            is HeaderViewHolder -> holder.bind(item as HeaderElement)
            is BodyCopyFeatureViewHolder -> holder.bind(item as BodyCopyFeatureViewElement)
            is BodyCopyPanelViewHolder -> holder.bind(item as BodyCopyPanelViewElement)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Large and compact tiles share one holder class and differ only in the configuration
        // passed in.
        return when (viewType) {
            HEADER -> HeaderViewHolder(SalesHubHeaderView(context))
            PLAN_TRIP -> PlanTripViewHolder(SalesHubPlanTripBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TILES_LARGE -> TileViewHolder(SalesHubTileCarousel(context), SalesHubTileCarousel.TileConfiguration.LARGE)
            TILES_COMPACT -> TileViewHolder(SalesHubTileCarousel(context), SalesHubTileCarousel.TileConfiguration.COMPACT)
            BODY_COPY_FEATURE -> BodyCopyFeatureViewHolder(CallToActionView2(context))
            BODY_COPY_PANEL -> BodyCopyPanelViewHolder(CallToActionView(context))
            else -> throw IllegalStateException()
        }
    }

    inner class BodyCopyPanelViewHolder(
        private val view: CallToActionView
    ) : RecyclerView.ViewHolder(view) {
        fun bind(item: BodyCopyPanelViewElement) {
            view.bind(item)
            // The listener is set again on each bind, so a recycled view always calls this
            // adapter's callback.
            view.onCtaClicked = { analyticsTitle: String, clickListener: String ->
                onFragmentCtaClicked(analyticsTitle, clickListener)
            }
        }
    }

    inner class BodyCopyFeatureViewHolder(
        private val view: CallToActionView2
    ) : RecyclerView.ViewHolder(view) {
        fun bind(item: BodyCopyFeatureViewElement) {
            view.bind(item)
            view.onCtaClicked = { analyticsTitle: String, clickListener: String ->
                onFragmentCtaClicked(analyticsTitle, clickListener)
            }
        }
    }

    inner class HeaderViewHolder(
        private val view: SalesHubHeaderView
    ) : RecyclerView.ViewHolder(view) {
        fun bind(item: HeaderElement) {
            // Uses the banner from the latest submitElements call.
            view.bindHeader(item, banner)
            view.onCtaClicked = { analyticsTitle: String, clickListener: String ->
                onFragmentCtaClicked(analyticsTitle, clickListener)
            }
        }
    }

    inner class PlanTripViewHolder(
        private val binding: SalesHubPlanTripBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PlanTripElement) {
            binding.salesHubPlanTrip.bind(item)
            binding.salesHubPlanTrip.onFindFlightsClicked = onFindFlightsClicked
        }
    }

    inner class TileViewHolder(private val view: SalesHubTileCarousel, private val configuration: SalesHubTileCarousel.TileConfiguration) : RecyclerView.ViewHolder(view) {
        fun bind(item: TileListElement) {
            view.setTitle(item.title)
            view.bindTiles(item.items, configuration)
            view.onTileClicked = { tileItem: TileItem ->
                onTileClicked(tileItem)
            }
        }
    }

    /**
     * Ids shared by getItemViewType and onCreateViewHolder; they only need to be distinct.
     */
    companion object {
        private const val TILES_LARGE = 2
        private const val TILES_COMPACT = 3
        private const val HEADER = 0
        private const val PLAN_TRIP = 1
        private const val BODY_COPY_FEATURE = 4
        private const val BODY_COPY_PANEL = 5
    }
}
