/*
 * Sales-hub tile that shows a destination image, city name, price text and an optional formatted
 * price, plus an accessibility description. Child views are looked up by id on every access, so a
 * layout must be inflated with inflateCompactLayout or inflateLargeLayout before bind. bind works
 * out the cabin-specific price text once and uses it for both the content description and the
 * visible label. currencyFormatter is lateinit and must be set before binding a tile that has both
 * a price and a currency.
 */
package com.ba.mobile.saleshub.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import unnamed.CabinClass4
import unnamed.CabinStringIds
import unnamed.CurrencyFormatter
import unnamed.ImageLoader
import unnamed.LayoutIds
import unnamed.StringResourceIds
import unnamed.TileItem
import unnamed.TileItemViewBase
import unnamed.ViewIds

class TileItemView(context: Context, attrs: AttributeSet?) : TileItemViewBase(context, attrs) {

    lateinit var currencyFormatter: CurrencyFormatter

    /**
     * Found case-insensitively inside priceText and replaced by the cabin name.
     */
    private val cabinPlaceholder = "<cabin>"

    /**
     * A cabin code with no entry here falls back to the enum constant's name.
     */
    private val cabinResIds = mapOf(
        CabinClass4.M to CabinStringIds.economy,
        CabinClass4.W to CabinStringIds.prem_economy,
        CabinClass4.C to CabinStringIds.business,
        CabinClass4.F to CabinStringIds.first
    )

    /**
     * This and the getters below call findViewById on every access, so they always refer to the
     * views of the most recently inflated layout.
     */
    private val tileImage: ImageView
        get() = findViewById(ViewIds.tileImage)

    private val destinationCityName: TextView
        get() = findViewById(ViewIds.destinationCityName)

    private val fromLabel: TextView
        get() = findViewById(ViewIds.fromLabel)

    private val priceLabel: TextView
        get() = findViewById(ViewIds.priceLabel)

    private val priceTypeLabel: TextView
        get() = findViewById(ViewIds.priceTypeLabel)

    private val priceTextLabel: TextView
        get() = findViewById(ViewIds.priceTextLabel)

    /**
     * Keeps a 4:3 aspect ratio: a width of 400 gives a height of 300. Assigning layoutParams back
     * asks the view to lay itself out again.
     */
    fun setTileImageSize(width: Int) {
        tileImage.layoutParams.apply {
            this.width = width
            height = (width * 0.75).toInt()
            tileImage.layoutParams = this
        }
    }

    fun inflateCompactLayout(contentWidth: Int) {
        // Clears the previous mode's children without requesting a layout pass before inflating.
        // The image then takes 66% of the width: contentWidth 300 gives 198 wide by 148 high (198
        // × 0.75 = 148.5, truncated).
        removeAllViewsInLayout()
        inflate(context, LayoutIds.sales_hub_tile_view_mode_compact, this)
        setTileImageSize((contentWidth * 0.66f).toInt())
    }

    fun inflateLargeLayout(contentWidth: Int) {
        // The image fills the full content width: contentWidth 300 gives 300 by 225.
        removeAllViewsInLayout()
        inflate(context, LayoutIds.sales_hub_tile_view_mode_large, this)
        setTileImageSize(contentWidth)
    }

    fun bindPrices(offer: TileItem, forcePriceLabelsGone: Boolean, updatedPriceWithCabin: String) {
        // Three cases: forced hiding uses GONE and leaves priceTextLabel unchanged; a missing
        // price or currency uses INVISIBLE, so the labels keep their space; otherwise all three
        // labels are shown.
        when {
            forcePriceLabelsGone -> {
                fromLabel.visibility = View.GONE
                priceLabel.visibility = View.GONE
                priceTypeLabel.visibility = View.GONE
            }
            else -> {
                priceTextLabel.text = updatedPriceWithCabin

                val price = offer.price
                val currency = offer.currency
                if (price != null && currency != null) {
                    fromLabel.visibility = View.VISIBLE

                    priceLabel.visibility = View.VISIBLE
                    priceLabel.text = currencyFormatter.formatCurrency(price, currency, false)

                    priceTypeLabel.visibility = View.VISIBLE
                    priceTypeLabel.text = offer.priceType.tripTypeName
                } else {
                    fromLabel.visibility = View.INVISIBLE
                    priceLabel.visibility = View.INVISIBLE
                    priceTypeLabel.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun loadTileImage(offer: TileItem) {
        val url = offer.image
        if (url != null) {
            ImageLoader.get().load(url.toString()).into(tileImage)
        } else {
            // Clears the image so that a previously loaded one is not left showing.
            tileImage.setImageBitmap(null)
        }
    }

    fun bind(tileItem: TileItem, forcePriceLabelsGone: Boolean) {

        // Worked out once so the content description and the visible price text always match.
        val updatedPriceWithCabin = resolveCabinText(tileItem)

        contentDescription = buildAccessibilityLabel(tileItem, updatedPriceWithCabin)

        destinationCityName.text = tileItem.destinationCityName

        loadTileImage(tileItem)

        bindPrices(tileItem, forcePriceLabelsGone, updatedPriceWithCabin)
    }

    fun resolveCabinText(offer: TileItem): String {
        val cabinCode = offer.cabinCode
        if (cabinCode != null) {
            val resId = cabinResIds[cabinCode]
            // Known codes use their string resource and other codes use the enum name. For
            // example, code C with priceText "From <CABIN>" becomes "From " followed by the
            // business string, because case is ignored.
            val cabinText = if (resId != null) resources.getString(resId) ?: cabinCode.name else cabinCode.name
            return offer.priceText.replace(cabinPlaceholder, cabinText, ignoreCase = true)
        }
        // Without a cabin code the text is returned as is, placeholder included.
        return offer.priceText
    }

    fun buildAccessibilityLabel(tile: TileItem, updatedPriceWithCabin: String): String {
        val stringBuilder = StringBuilder()

        stringBuilder.append(
            context.getString(
                StringResourceIds.accessibility_sales_hub_tile_label_and_destination,
                updatedPriceWithCabin,
                tile.destinationCityName
            )
        )

        // Assumes isPriceAvailable means price and currency are both non-null; the !! operators
        // throw otherwise.
        if (tile.isPriceAvailable) {
            val price = currencyFormatter.formatCurrency(tile.price!!, tile.currency!!, false)
            stringBuilder.append(
                context.getString(
                    StringResourceIds.accessibility_sales_hub_tile_price_and_type,
                    price,
                    tile.priceType.tripTypeName
                )
            )
            // The newline is added only after the price part; without a price the label is just
            // the sentence with the price text and destination.
            stringBuilder.append('\n')
        }

        return stringBuilder.toString()
    }
}
