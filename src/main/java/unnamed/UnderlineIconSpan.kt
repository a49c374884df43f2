/*
 * Renders a tinted icon as a fixed-width text span. getSize reserves the width, and draw shifts
 * the icon to the right edge, then strokes a line under the whole width with a paint in the same
 * tint.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

/** Draws the tinted icon right-aligned within [width] and an underline spanning the whole width. */
class UnderlineIconSpan(context: Context, private val width: Int) : ImageSpan(context, DrawableIds.dl_ic_search_s, DynamicDrawableSpan.ALIGN_BASELINE) {
    private val underlineWidth = context.resources.getDimension(DimenResources.dl_underline_small)
    private val tintColor = ContextCompat.getColor(context, ColorRes2.dl_highlightBlue_baseGrey50)
    private val underlinePaint = Paint().apply {
        strokeWidth = underlineWidth
        color = tintColor
    }

    override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.save()
        // Shifting by width minus the icon's width puts the icon at the span's right edge, and
        // save and restore keep the shift off the underline.
        canvas.translate(width.toFloat() - drawable.bounds.width(), 0f)
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        canvas.restore()

        // Midway between baseline and bottom, pushed down by half the stroke; y 40, bottom 50 and
        // stroke 2 give 46.
        val lineY = (y + bottom + underlineWidth) / 2
        canvas.drawLine(x, lineY, x + width, lineY, underlinePaint)
    }

    /**
     * Always reports width whatever the text, and leaves the font metrics unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun getDrawable(): Drawable = super.getDrawable().apply {
        setTint(tintColor)
    }

}
