/*
 * Text view that renders a flight route title made of origin text, an origin airport-code tag,
 * destination text and a destination tag. Each code is drawn with a rounded background and a text
 * appearance taken from XML attributes. setRouteTitle formats a single-line string resource,
 * measures it against the content width and switches to a two-line resource when it does not fit.
 * Before the first layout, it also schedules itself to run again once the width is known.
 */
package com.ba.mobile.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import unnamed.ColorRes2
import unnamed.DimenResources
import unnamed.ResourceStyleables
import unnamed.RoundedBackgroundSpan
import unnamed.StringResources
import unnamed.StyleIds
import unnamed.formatSpanned
import unnamed.insertZeroWidthSpaces

@StabilityInferred(parameters = 0)
class DlFlightSummaryTitleText(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    /**
     * The four tag style fields are set once, in init, from the view's attributes or their
     * defaults.
     */
    private var airportTagColor: Int = 0
    private var airportTagRadius: Float = 0F
    private var airportTagPadding: Float = 0F
    private var airportTagTextAppearance: Int = 0

    init {
        // Defaults apply when an attribute is absent: the dl_accent_secondary colour, the
        // dl_drawable_padding_s and dl_radius_small_3 dimensions, and the
        // DL_Text_Uppercase_Small_Tag style.
        context.theme.obtainStyledAttributes(
            attrs,
            ResourceStyleables.DlFlightSummaryTitleText,
            0,
            0
        ).apply {
            airportTagColor = getColor(
                ResourceStyleables.DlFlightSummaryTitleText_airportTagColor,
                ContextCompat.getColor(context, ColorRes2.dl_accent_secondary)
            )
            airportTagPadding = getDimension(
                ResourceStyleables.DlFlightSummaryTitleText_airportTagPadding,
                context.resources.getDimension(DimenResources.dl_drawable_padding_s)
            )
            airportTagRadius = getDimension(
                ResourceStyleables.DlFlightSummaryTitleText_airportTagRadius,
                context.resources.getDimension(DimenResources.dl_radius_small_3)
            )
            airportTagTextAppearance = getResourceId(
                ResourceStyleables.DlFlightSummaryTitleText_airportTagTextAppearance,
                StyleIds.DL_Text_Uppercase_Small_Tag
            )
            // Must come after every read, because the TypedArray cannot be used once recycled.
            recycle()
        }
    }

    /**
     * Builds new span objects on each call, so the two tags never share a span instance. Both
     * spans cover [0, length) with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is
     * not styled as part of the tag.
     */
    private fun createAirportTagSpannable(airportCode: String): Spannable {
        val spannableString = SpannableString.valueOf(airportCode).apply {
            setSpan(
                RoundedBackgroundSpan().apply {
                    setCornerRadius(airportTagRadius)
                    setPadding(airportTagPadding)
                    setColor(airportTagColor)
                },
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TextAppearanceSpan(context, airportTagTextAppearance),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    fun setRouteTitle(
        originAirportText: String,
        originAirportCode: String,
        destinationAirportText: String,
        destinationAirportCode: String,
    ) {

        // The codes pass through insertZeroWidthSpaces before tagging, so the tags cover the
        // transformed text rather than the raw code.
        val departureAirport = originAirportCode.insertZeroWidthSpaces()
        val arrivalAirport = destinationAirportCode.insertZeroWidthSpaces()

        // The format arguments are positional: origin text, origin tag, destination text,
        // destination tag. The two-line resource below takes the same four in the same order.
        var title = resources.getString(StringResources.flight_summary_title_single_line)
        var titleSpanned = title.formatSpanned(
            originAirportText,
            createAirportTagSpannable(departureAirport),
            destinationAirportText,
            createAirportTagSpannable(arrivalAirport)
        )

        // Before the first measure pass the width is not known, so the choice is made again after
        // the first layout.
        if (this.measuredWidth == 0 && !this.isLaidOut) {
            // Runs once. In the rerun isLaidOut is true, so nothing more is scheduled. This call
            // still goes on to set the text, and that text change is what leads to the layout.
            doOnNextLayout { setRouteTitle(originAirportText, originAirportCode, destinationAirportText, destinationAirportCode) }
        }

        // The single-line title is replaced by the two-line one when it doesn't fit the available width
        val exceedsOneLine = this.paint.measureText(titleSpanned, 0, titleSpanned.length) >
            this.measuredWidth - this.paddingStart - this.paddingEnd

        // measuredWidth is 0 before the first measure pass, so until the first layout makes the
        // choice again any non-empty title picks the two-line form. measureText uses only this
        // view's paint, so the tag text appearance and padding are not counted in the width.
        if (exceedsOneLine) {
            // Example: a view 400 px wide with 16 px padding at each side leaves 368 px. A title
            // measuring 340 px stays on one line; one measuring 380 px uses the two-line form.
            title = resources.getString(StringResources.flight_summary_title_two_lines)
            titleSpanned = title.formatSpanned(
                originAirportText,
                createAirportTagSpannable(departureAirport),
                destinationAirportText,
                createAirportTagSpannable(arrivalAirport)
            )
        }
        // Redraw and remeasure are requested so that a change between one and two lines also
        // updates the view's height.
        this.text = titleSpanned
        this.invalidate()
        this.requestLayout()
    }
}
