/*
 * Draws a vertical connector line for a flight-detail timeline, either solid or dashed, with its
 * colour, width and dash length read once from styled attributes at construction. onMeasure forces
 * the view's width to strokeWidth, and onDraw strokes a centre line exactly that wide, so the line
 * fills the view from top to bottom.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class TimelineConnectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.FlightDetailTimeline_Connector_Solid
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val paint = Paint()

    /**
     * These starting values serve as the defaults for the attribute reads, so a style that omits
     * them leaves 0, 0.0 and false.
     */
    var strokeWidth = 0
    var dashSize = 0.0f
    var isDashed = false

    init {
        val defaultColour = ContextCompat.getColor(context, R.color.dl_midnightBlue_white)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.FlightDetailTimelineRowConnector,
            defStyleAttr,
            defStyleRes
        ).apply {
            val color = getColor(R.styleable.FlightDetailTimelineRowConnector_color, defaultColour)

            strokeWidth = getDimensionPixelSize(
                R.styleable.FlightDetailTimelineRowConnector_strokeWidth,
                strokeWidth
            )
            dashSize =
                getDimension(R.styleable.FlightDetailTimelineRowConnector_dashSize, dashSize)

            isDashed = getBoolean(R.styleable.FlightDetailTimelineRowConnector_dashed, isDashed)
            recycle()

            paint.color = color
            if (isDashed) {
                // The dash is dashSize long, the gap two thirds of that, and the pattern starts
                // half a dash in: dashSize 12 gives 12 on, 7.92 off and a phase of 6.
                paint.pathEffect = DashPathEffect(
                    floatArrayOf(dashSize, dashSize * 0.66f),
                    dashSize / 2.0f
                )
            } else {
                paint.pathEffect = null
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.strokeWidth = this.width.toFloat()
        val middle = this.width / 2.0f

        canvas.drawLine(middle, 0.0f, middle, this.height.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A plain pixel count carries no mode bits, so getSize returns strokeWidth itself and the
        // width becomes exactly that, ignoring the parent's width spec.
        val sizeWidth = MeasureSpec.getSize(strokeWidth)
        val modeWidth = MeasureSpec.getMode(MeasureSpec.EXACTLY)

        super.onMeasure(MeasureSpec.makeMeasureSpec(sizeWidth, modeWidth), heightMeasureSpec)
    }
}
