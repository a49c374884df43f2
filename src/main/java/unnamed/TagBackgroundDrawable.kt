package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Draws the text it spans inside a filled pill: tagColor fills it, tagRadius rounds its corners
 * and tagPadding is the space left and right of the text, so horizontalPadding is twice that.
 */
class TagBackgroundDrawable : ReplacementSpan() {

    @ColorInt
    var tagColor: Int = 0

    var tagRadius: Float = 0f

    var tagPadding: Float = 0f

    val horizontalPadding: Float
        get() = tagPadding * 2

    private val rect = RectF()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return Math.round(paint.measureText(text, start, end) + horizontalPadding)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textColor = paint.color
        rect.set(x, top.toFloat(), x + paint.measureText(text, start, end) + horizontalPadding, bottom.toFloat())
        paint.color = tagColor
        canvas.drawRoundRect(rect, tagRadius, tagRadius, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + tagPadding, y.toFloat(), paint)
    }
}
