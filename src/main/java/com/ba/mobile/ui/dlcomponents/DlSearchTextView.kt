/*
 * Builds the main text of a tag text view from an optional prefix and a highlighted search result,
 * with the inherited tag kept after it. The parent constructor runs first and renders its own
 * attributes. This constructor then reads the prefix and result and re-renders through
 * updateSearchText, which hands the composed spannable to updateText as the main text. Changing
 * searchPrefix or calling updateSearchText rebuilds the whole text from the stored prefix, result
 * and tag.
 */
package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import unnamed.ColorRes2
import unnamed.DimenResources
import unnamed.ResourceStyleables
import unnamed.UnderlineIconSpan

class DlSearchTextView : DlTagTextView {
    /**
     * Holds the last value passed to updateSearchText or read from attributes. It is only set
     * through updateSearchText, so the shown text stays in step with it.
     */
    var searchResult: CharSequence? = null
        private set
    private var prefixText: CharSequence? = null
    var searchPrefix: CharSequence?
        get() = prefixText
        set(value) {
            prefixText = value
            // Re-renders with the current result and tag, so a new prefix shows immediately.
            updateSearchText(searchResult, tagText)
        }
    /**
     * Construct a search text view with the given parameters
     *
     * @param context Context for the view
     * @param defStyleAttr Style for the text
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, @AttrRes defStyleAttr: Int = android.R.attr.textViewStyle
    ) : super(context, attributeSet, defStyleAttr) {
        val attributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.DlSearchTextView)
        val resources = context.resources

        // In the layout editor the tools_ attribute wins; at runtime only the plain attribute is
        // read. The field is assigned directly, not through searchPrefix, to avoid rendering
        // before the result is known.
        if (isInEditMode && attributes.hasValue(ResourceStyleables.DlSearchTextView_tools_prefixText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlSearchTextView_tools_prefixText, 0)
            prefixText = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlSearchTextView_tools_prefixText)
                else -> resources.getString(textId)
            }
        } else if (attributes.hasValue(ResourceStyleables.DlSearchTextView_prefixText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlSearchTextView_prefixText, 0)
            prefixText = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlSearchTextView_prefixText)
                else -> resources.getString(textId)
            }
        }
        if (isInEditMode && attributes.hasValue(ResourceStyleables.DlSearchTextView_tools_resultText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlSearchTextView_tools_resultText, 0)
            searchResult = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlSearchTextView_tools_resultText)
                else -> resources.getString(textId)
            }
        } else if (attributes.hasValue(ResourceStyleables.DlSearchTextView_resultText)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlSearchTextView_resultText, 0)
            searchResult = when (textId) {
                0 -> attributes.getText(ResourceStyleables.DlSearchTextView_resultText)
                else -> resources.getString(textId)
            }
        }
        // tagText was already set by the parent constructor, so the tag is kept in this render.
        updateSearchText(searchResult, tagText)
        attributes.recycle()
    }

    /**
     * Set the prefix text using a string id
     */
    fun setSearchPrefix(@StringRes prefixResId: Int) {
        searchPrefix = resources.getText(prefixResId)
    }

    /**
     * Example: prefix "To", result "London" and tag "LHR" give "To London" with London coloured
     * and underlined, then the tag. An empty prefix or result adds nothing, not even a space.
     */
    fun updateSearchText(result: CharSequence?, tag: CharSequence?) {
        searchResult = result
        val mainSpannable = SpannableStringBuilder()
        searchPrefix?.let {
            if (it.isNotEmpty()) {
                mainSpannable.append(it)
            }
        }
        searchResult?.let {
            if (it.isNotEmpty()) {
                val resultSpannable = SpannableString(searchResult)
                resultSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.dl_highlightBlue_baseGrey50)), 0, resultSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultSpannable.setSpan(UnderlineSpan(), 0, resultSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (mainSpannable.isNotEmpty()) {
                    mainSpannable.append(" ")
                }
                mainSpannable.append(resultSpannable)
            }
        }
        // The placeholder appears only when both result and tag are null, so an empty non-null
        // result shows neither text nor placeholder. The single space carries an underline icon
        // span of fixed width.
        if (searchResult == null && tag == null) {
            val resultSpannable = SpannableString(" ")
            val width = context.resources.getDimensionPixelSize(DimenResources.dl_search_span_width)
            resultSpannable.setSpan(UnderlineIconSpan(context, width), 0, resultSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (mainSpannable.isNotEmpty()) {
                mainSpannable.append(" ")
            }
            mainSpannable.append(resultSpannable)
        }
        // The composed spannable becomes the parent's displayed and full main text, so its spans
        // reach the final text.
        updateText(mainSpannable, tag)
    }
}
