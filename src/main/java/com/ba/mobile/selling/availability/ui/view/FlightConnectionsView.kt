/*
 * Draws one horizontal route line whose look depends on the count of connections or stops. With
 * none it is a plain line. When the count label fits, the line is broken around the centred label.
 * Otherwise the line is split by one stroked circle per connection or stop. Styling comes from
 * custom attributes read once during construction, before the label is created.
 * setStopsAndConnections updates the label and connectionCount, then a one-shot layout listener
 * re-checks whether the label fits and triggers a redraw. onMeasure fixes the height to the taller
 * of the label and a circle.
 */
package com.ba.mobile.selling.availability.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import unnamed.R

/**
 * A view which displays a horizontal line with circles + optional stop/connection label
 */
class FlightConnectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, R.style.FlightConnectionsInfoView) {

    /**
     * Label attributes
     */
    @StyleRes
    private var labelStyle: Int = R.style.DL_Text_Body
    /**
     * Pixels of line left undrawn on each side of the label.
     */
    private var labelPadding: Int = 0
    /**
     * Required margin on each side of the label text. The label is hidden unless its text width is
     * less than the measured width minus twice this value.
     */
    private var labelMinGap: Int = 0

    /**
     * Paints to draw lines and circles
     */
    private var connectionCount: Int = 0
    private val linePaint = Paint()
    private val circlePaint = Paint()

    /**
     * Circle diameter, and the space between a circle and each neighbouring line segment, in
     * pixels. Both stay 0 unless set by attributes or the default style.
     */
    private var circleGap: Float = 0F
    private var circleSize: Float = 0F

    init {
        readAttributes(attrs)
    }

    // Created after reading attributes so the label uses the configured style
    private val label = createLabel()

    /**
     * Stroke style makes the circles outlines drawn at circleStrokeWidth rather than filled discs.
     */
    init {
        // Update anti-aliasing flags etc after setting attributes
        circlePaint.style = Paint.Style.STROKE
        circlePaint.isAntiAlias = true
        setWillNotDraw(false) // required for FrameLayouts to call onDraw
    }

    /**
     * Creates and configures the label appearance
     */
    private fun createLabel() = AppCompatTextView(context).apply {
        // Uses the labelStyle resolved by readAttributes, which falls back to R.style.DL_Text_Body
        // when the attribute is absent. The label is added centred, so drawLineAroundLabel can
        // break the line at the label's laid-out bounds.
        setTextAppearance(context, labelStyle)
        this@FlightConnectionsView.addView(
            this,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    /**
     * Draws circles around the midpoint of the view
     */
    private fun drawCircles(canvas: Canvas) {
        // n connections split the line into n + 1 equal segments with one circle between each pair
        // of segments.
        val sections = connectionCount + 1
        val lineLength = width.toFloat()
        // This is the width left after removing each circle and its two gaps, shared equally by
        // the segments. With width 300, two connections, circleSize 10 and circleGap 5, the result
        // is (300 - 2 * 20) / 3 ≈ 86.67.
        val sectionLength = (lineLength - (connectionCount * (circleSize + (2 * circleGap)))) / sections
        val top = (height / 2f) - (circleSize / 2f)
        val bottom = top + circleSize

        for (i in 0..connectionCount) {
            // Each segment starts after i full blocks of segment, gap, circle and gap. In the
            // example, segment 1 spans 106.67 to 193.33, the circles occupy 91.67–101.67 and
            // 198.33–208.33, and the last segment ends exactly at 300.
            val start = (sectionLength * i) + (circleGap * 2 * i) + (i * circleSize)
            val middle = start + sectionLength
            canvas.drawLine(start, height / 2f, middle, height / 2f, linePaint)
            // No circle is drawn after the final segment.
            if (i < connectionCount) {
                canvas.drawOval(middle + circleGap, top, middle + circleGap + circleSize, bottom, circlePaint)
            }
        }
    }

    /**
     * Draws the line with a break for the label
     */
    private fun drawLineAroundLabel(canvas: Canvas) {
        // Uses the label's laid-out bounds, so the result only means something after layout.
        val y = label.top + (label.height / 2f)
        val labelStartX = label.left.toFloat() - labelPadding
        val labelEndX = label.right.toFloat() + labelPadding
        canvas.drawLine(0F, y, labelStartX, y, linePaint)
        canvas.drawLine(labelEndX, y, width.toFloat(), y, linePaint)
    }

    /**
     * Draws a full direct line
     */
    private fun drawFullLine(canvas: Canvas) {
        val y = (height / 2f)
        canvas.drawLine(0F, y, width.toFloat(), y, linePaint)
    }

    /**
     * Read custom attributes and update paints/styleables
     */
    private fun readAttributes(attrs: AttributeSet?) {
        // Each attribute falls back first to the FlightConnectionsInfoView style and then to the
        // field's current value, so an attribute set nowhere leaves its field unchanged.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.FlightConnectionsView,
            0,
            R.style.FlightConnectionsInfoView
        )
        linePaint.strokeWidth = array.getDimension(
            R.styleable.FlightConnectionsView_lineStrokeWidth,
            linePaint.strokeWidth
        )
        linePaint.color = array.getColor(
            R.styleable.FlightConnectionsView_lineColor,
            linePaint.color
        )
        circleGap = array.getDimension(
            R.styleable.FlightConnectionsView_circleGap,
            circleGap
        )
        circleSize = array.getDimension(
            R.styleable.FlightConnectionsView_circleSize,
            circleSize
        )
        circlePaint.strokeWidth = array.getDimension(
            R.styleable.FlightConnectionsView_circleStrokeWidth,
            circlePaint.strokeWidth
        )
        circlePaint.color = array.getColor(
            R.styleable.FlightConnectionsView_circleColor,
            circlePaint.color
        )
        labelStyle = array.getResourceId(
            R.styleable.FlightConnectionsView_labelStyle,
            labelStyle
        )
        // Padding and minimum gap are read as whole pixel sizes, while the other sizes are read as
        // float dimensions.
        labelPadding = array.getDimensionPixelSize(
            R.styleable.FlightConnectionsView_labelPadding,
            labelPadding
        )
        labelMinGap = array.getDimensionPixelSize(
            R.styleable.FlightConnectionsView_labelMinGap,
            labelMinGap
        )
        // The TypedArray must be recycled once all values have been read.
        array.recycle()
    }

    /**
     * Sets the appearance of the view
     */
    fun setStopsAndConnections(stops: Int, connections: Int) {
        // Connections take precedence over stops. With 1 connection and 2 stops, the label shows
        // the connection text and connectionCount is 1.
        when {
            connections > 0 -> {
                label.text = context.resources.getQuantityString(
                    R.plurals.availability_option_connection,
                    connections,
                    connections
                )
                label.isVisible = true
                connectionCount = connections
            }
            stops > 0 -> {
                label.text = context.resources.getQuantityString(
                    R.plurals.availability_option_stop,
                    stops,
                    stops
                )
                label.isVisible = true
                connectionCount = stops
            }
            else -> {
                label.isVisible = false
                label.text = null
                // Zero makes onDraw use drawFullLine.
                connectionCount = 0
            }
        }

        // Wait until layout has happened before updating label visibility
        addOnLayoutChangeListener(
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    updateLabelVisibility()
                    invalidate()
                }
            }
        )
        // Requests the layout pass that fires the listener above.
        requestLayout()
    }

    /**
     * Updates the label visibility
     * Should be done after measuring
     */
    @Suppress("ComplexCondition")
    private fun updateLabelVisibility() {
        if (connectionCount > 0) {
            // For example, measuredWidth 200 and labelMinGap 20 leave 160. Text measuring 150
            // keeps the label shown, while text measuring 170 hides it and onDraw falls back to
            // circles.
            label.isVisible = label.paint.measureText(label.text.toString()) < (measuredWidth - (labelMinGap * 2))
        } else {
            label.isInvisible = true
        }
    }

    /**
     * Draw the line and the label into the view
     */
    override fun onDraw(canvas: Canvas) {
        // Order matters. A visible label wins over circles, so circles are drawn only when the
        // count is positive and the text did not fit.
        when {
            connectionCount == 0 -> drawFullLine(canvas)
            label.isVisible -> drawLineAroundLabel(canvas)
            connectionCount > 0 -> drawCircles(canvas)
        }
        // Children, including the label, are drawn afterwards in dispatchDraw, so they appear on
        // top of the line.
        super.onDraw(canvas)
    }

    /**
     * Update label visibility once the label has been laid out
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-checks the fit on every layout, not only after setStopsAndConnections, so width
        // changes also switch between label and circles.
        updateLabelVisibility()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The label is measured first so its height is known. The view's own height is then forced
        // to the larger of that height and circleSize: a 40px label with a 24px circleSize gives
        // 40px. The width spec is passed through unchanged.
        measureChild(label, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(label.measuredHeight.coerceAtLeast(circleSize.toInt()), MeasureSpec.EXACTLY)
        )
    }
}
