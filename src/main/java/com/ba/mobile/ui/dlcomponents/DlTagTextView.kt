/*
 * Shows a main text followed by a tag drawn with a background span, and writes a spoken
 * description for both. The init block reads the tag style, tag paint and texts, then renders
 * through updateText, which builds the spannable, sets it and calls updateContentDescription. That
 * method also runs after every measure. With middle ellipsizing, when main text and tag together
 * are wider than the view, it shortens the main text itself so the tag stays visible. The
 * untrimmed text is kept in fullMainText for the description.
 */
package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import unnamed.ResourceStyleables
import unnamed.TagBackgroundDrawable

open class DlTagTextView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        @AttrRes defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attributeSet, defStyle) {

    /**
     * Main text as last passed to updateText; assigning it directly does not re-render.
     */
    var displayedMainText: CharSequence? = null

    /**
     * Untrimmed main text, or "" when updateText got null. The description uses it while the shown
     * text may be shortened.
     */
    var fullMainText: CharSequence? = null
        private set

    var tagText: CharSequence? = null

    /**
     * Null when no tagTextAppearance is set; the tag then uses the view's own text style.
     */
    private var tagAppearanceSpan: TextAppearanceSpan? = null

    /**
     * Used only to measure the tag's width, so the measurement follows the tag's text appearance
     * rather than the main text's.
     */
    private lateinit var tagPaint: Paint

    /**
     * Declared before the init block so it exists when init sets its colour, radius and padding,
     * and when updateText adds it as a span.
     */
    private val tagBackground: TagBackgroundDrawable = TagBackgroundDrawable()

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.DlTagTextView)
        val resources = context.resources

        // Copies size and typeface from the appearance span. Without an appearance, the view's own
        // paint is shared.
        tagPaint = if (attributes.hasValue(ResourceStyleables.DlTagTextView_tagTextAppearance)) {
            val styleId = attributes.getResourceId(ResourceStyleables.DlTagTextView_tagTextAppearance, 0)
            tagAppearanceSpan = TextAppearanceSpan(context, styleId)
            Paint().also { newPaint ->
                tagAppearanceSpan?.let {
                    newPaint.textSize = it.textSize.toFloat()
                    newPaint.typeface = Typeface.create(it.family, it.textStyle)
                }
            }
        } else {
            paint
        }

        if (attributes.hasValue(ResourceStyleables.DlTagTextView_tagColor)) {
            val colorId = attributes.getResourceId(ResourceStyleables.DlTagTextView_tagColor, 0)
            // A resource reference is resolved from its resource, while an inline value gives id 0
            // and is read directly. Radius and padding below follow the same pattern.
            tagBackground.tagColor = when (colorId) {
                0 -> attributes.getColor(ResourceStyleables.DlTagTextView_tagColor, 0)
                else -> ContextCompat.getColor(context, colorId)
            }
        }

        if (attributes.hasValue(ResourceStyleables.DlTagTextView_tagRadius)) {
            val dimensId = attributes.getResourceId(ResourceStyleables.DlTagTextView_tagRadius, 0)
            tagBackground.tagRadius = when (dimensId) {
                0 -> attributes.getDimension(ResourceStyleables.DlTagTextView_tagRadius, 0.0f)
                else -> resources.getDimension(dimensId)
            }
        }

        if (attributes.hasValue(ResourceStyleables.DlTagTextView_tagPadding)) {
            val dimensId = attributes.getResourceId(ResourceStyleables.DlTagTextView_tagPadding, 0)
            tagBackground.tagPadding = when (dimensId) {
                0 -> attributes.getDimension(ResourceStyleables.DlTagTextView_tagPadding, 0.0f)
                else -> resources.getDimension(dimensId)
            }
        }

        // The layout-editor text wins in edit mode; at runtime only the plain attribute counts.
        if (isInEditMode && attributes.hasValue(ResourceStyleables.DlTagTextView_tools_mainText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlTagTextView_tools_mainText, 0)
            displayedMainText = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlTagTextView_tools_mainText)
                else -> resources.getString(textId)
            }
        } else if (attributes.hasValue(ResourceStyleables.DlTagTextView_mainText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlTagTextView_mainText, 0)
            displayedMainText = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlTagTextView_mainText)
                else -> resources.getString(textId)
            }
        }

        if (isInEditMode && attributes.hasValue(ResourceStyleables.DlTagTextView_tools_tagText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlTagTextView_tools_tagText, 0)
            tagText = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlTagTextView_tools_tagText)
                else -> resources.getString(textId)
            }
        } else if (attributes.hasValue(ResourceStyleables.DlTagTextView_tagText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlTagTextView_tagText, 0)
            tagText = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlTagTextView_tagText)
                else -> resources.getString(textId)
            }
        }

        updateText(displayedMainText, tagText)
        attributes.recycle()
    }

    /**
     * Sets a null description unless the view has a layout, uses middle ellipsizing, has been
     * measured and its last line is not already ellipsized. Example: width 300, main 250 and tag
     * 80 give 330, which exceeds 300, so with an ellipsis of 10 the main text gets 210 pixels.
     */
    fun updateContentDescription() {
        val textLayout: Layout? = layout
        var description: String? = null
        if (textLayout != null
                && ellipsize == TextUtils.TruncateAt.MIDDLE
                && measuredWidth > 0
                && (textLayout.getEllipsisCount(lineCount - 1) == 0)) {
            val mainWidth = paint.measureText("${displayedMainText ?: ""}")

            // The non-breaking space and the horizontal padding are counted because updateText
            // places the space before the tag and the padding surrounds it.
            val tagWidth = tagPaint.measureText("\u00A0$tagText") + tagBackground.horizontalPadding
            if ((mainWidth + tagWidth) > measuredWidth) {
                val ellipsisWidth = paint.measureText("\u2026")
                val spaceForFirstName = measuredWidth - ellipsisWidth - tagWidth
                // breakText counts how many leading characters fit in the free width; one fewer is
                // kept, never below zero.
                val breakIndex = paint.breakText(displayedMainText, 0, displayedMainText?.length ?: 0, true, spaceForFirstName, null)
                // Cut before the break point and drop trailing non-letters before adding the ellipsis
                val charsForFirstName = displayedMainText?.subSequence(0, breakIndex.minus(1).coerceAtLeast(0))
                        ?.dropLastWhile { letter -> !Character.isAlphabetic(letter.code) }
                // This re-enters updateContentDescription through updateText, which takes the trimmed
                // text as the full one, so the full text is put back afterwards.
                val untrimmedText = fullMainText
                updateText("$charsForFirstName\u2026", tagText)
                fullMainText = untrimmedText
            }
            var tagToRead: String? = null
            // Tag letters are joined with dots, so "LHR" becomes "L.H.R" and is read out letter by
            // letter.
            tagText?.toList()?.joinToString(".")?.let {
                tagToRead = it
            }
            description = "$fullMainText, $tagToRead"
        }
        // A null description clears any earlier one when the conditions above do not hold.
        setContentDescription(description)
    }

    /**
     * Given the [mainText] and the [tagText], display a tag and the name, making sure to include the
     * tag in the displayed bounds, adding ellipses if necessary.
     *
     * @param mainText Main text displayed to the left of the tag
     * @param tagText Text on the right of the textView surrounded by a colored pill with the styles for the
     * tagText defined by tagTextAppearance
     */
    fun updateText(mainText: CharSequence?, tagText: CharSequence?) {
        // Both main-text fields are reset here, so a caller that passes trimmed text must restore
        // fullMainText afterwards.
        displayedMainText = mainText
        fullMainText = mainText ?: ""
        this.tagText = tagText
        val mainSpannable = SpannableStringBuilder()
        mainText?.let {
            if (it.isNotEmpty()) {
                mainSpannable.append(it)
            }
        }
        tagText?.let {
            if (it.isNotEmpty()) {
                val tagSpannable = SpannableString(tagText)
                tagSpannable.setSpan(tagBackground, 0, tagSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tagAppearanceSpan?.let {
                    tagSpannable.setSpan(it, 0, tagSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (mainSpannable.isNotEmpty()) {
                    // The non-breaking space keeps the tag on the same line as the last word of
                    // the main text.
                    mainSpannable.append("\u00A0")
                }
                mainSpannable.append(tagSpannable)
            }
        }
        setText(mainSpannable, TextView.BufferType.SPANNABLE)
        // Runs after every text change so the description follows the new texts.
        updateContentDescription()
    }

    /**
     * The measured width is only known after super.onMeasure, so the description and any trimming
     * are recomputed here.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateContentDescription()
    }

    companion object
}
