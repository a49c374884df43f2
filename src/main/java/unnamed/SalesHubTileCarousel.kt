/*
 * Shows an optional title above a RecyclerView of tiles that all share one size mode and one price
 * flag. bindTiles stores the configuration and the price flag in carousel fields, then replaces
 * the adapter's list. Rows read those fields when they bind, so both are set before the swap.
 * onTileClicked must be assigned before any row binds. Each tile is as wide as the screen minus
 * twice the large spacing, and the first and last tiles get that large spacing at the outer edges.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SalesHubTileCarousel(
    context: Context, attrs: AttributeSet? = null
) : BaseInjectedLinearLayout(context, attrs) {

    private val binding = SalesHubTileCarouselBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = TileAdapter()
    private var configuration = TileConfiguration.LARGE
    private var tilesEmpty = false
    private val tileSpacing = context.resources.getDimensionPixelSize(R.dimen.dl_spacing_l)
    lateinit var onTileClicked: (TileItem) -> Unit

    init {
        orientation = VERTICAL
        binding.tilesRecyclerView.adapter = adapter
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun setTitle(title: String?) {
        binding.titleTextView.text = title
    }

    fun bindTiles(tiles: List<TileItem>, configuration: TileConfiguration) {
        this.configuration = configuration
        // True when no tile has a price, and also for an empty list; every row gets this same
        // flag.
        this.tilesEmpty = tiles.all { !it.isPriceAvailable }
        adapter.submitTiles(tiles)
    }

    inner class TileAdapter : RecyclerView.Adapter<TileViewHolder>() {
        var tiles: List<TileItem> = emptyList()

        override fun getItemCount() = tiles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TileViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.sales_hub_tile_carousel_item, parent, false)
        )

        override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
            // The bound reference reads the lateinit callback here, so binding before
            // onTileClicked is set throws.
            holder.bindTile(tiles[position], configuration, onTileClicked::invoke)
        }

        fun submitTiles(tiles: List<TileItem>) {
            // Taken before the swap, because itemCount reads the list; all old rows are reported
            // removed and all new rows inserted.
            val currentTilesCount = itemCount
            this.tiles = tiles
            notifyItemRangeRemoved(0, currentTilesCount)
            notifyItemRangeInserted(0, itemCount)
        }
    }

    inner class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SalesHubTileCarouselItemBinding.bind(view)
        /**
         * Read once from the inflated layout, so a recycled holder that was last can get its
         * original end margin back.
         */
        private val defaultMarginEnd = (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

        fun bindTile(
            tile: TileItem, configuration: TileConfiguration,
            onClicked: (TileItem) -> Unit
        ) = with(binding) {
            tileView.apply {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                // For example, a 1080 px screen with 48 px spacing gives 984 px tiles.
                val tileWidth = screenWidth - (tileSpacing * 2)
                if (configuration == TileConfiguration.LARGE) {
                    inflateLargeLayout(tileWidth)
                } else {
                    inflateCompactLayout(tileWidth)
                }
                setOnClickListener {
                    onClicked.invoke(tile)
                }
                bind(tile, tilesEmpty)
            }

            root.run {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // A single tile gets the large spacing on both sides; inner tiles use the small
                // start spacing.
                params.marginStart = if (absoluteAdapterPosition == 0) tileSpacing
                else context.resources.getDimensionPixelSize(R.dimen.dl_spacing_s)
                params.marginEnd = if (absoluteAdapterPosition == adapter.itemCount - 1) tileSpacing
                else defaultMarginEnd
                layoutParams = params
            }
        }
    }

    enum class TileConfiguration {
        LARGE,
        COMPACT
    }
}
