package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws its text on a rounded rectangle of the background colour, with the padding on both sides:
 * the airport code tags of the route titles and the tag text views.
 */
class RoundedBackgroundSpan : ReplacementSpan() {

    private var backgroundColor = 0
    private var cornerRadius = 0f
    private var padding = 0f

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /** The flight summary title names the background colour setColor. */
    fun setColor(color: Int) = setBackgroundColor(color)

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setPadding(padding: Float) {
        this.padding = padding
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).roundToInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val textColor = paint.color
        val width = paint.measureText(text, start, end)
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width + 2 * padding, bottom.toFloat()), cornerRadius, cornerRadius, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
    }
}
