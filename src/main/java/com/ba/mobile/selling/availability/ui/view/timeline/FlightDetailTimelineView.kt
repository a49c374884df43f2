package com.ba.mobile.selling.availability.ui.view.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.RowAdapter
import unnamed.StyleIds
import unnamed.StyleableIds
import unnamed.TimelineRow

/**
 * Vertical timeline where each row has a label, a circle, contents, an optional labelContents view
 * and an optional connector, all positioned with ConstraintSet by view id.
 */
internal class FlightDetailTimelineView constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, StyleIds.FlightDetailTimeline) {

  private var connectorVerticalMargin: Int
  private var circleHorizontalMargin: Int
  private var circleVerticalMargin: Int

  init {
    val typedArray = context.obtainStyledAttributes(
      attrs, StyleableIds.FlightDetailTimelineView, 0, StyleIds.FlightDetailTimeline
    )

    // Attributes missing from both the XML and the default style resolve to 0 px.
    connectorVerticalMargin =
      typedArray.getDimensionPixelSize(StyleableIds.FlightDetailTimelineView_connectorVerticalMargin, 0)
    circleHorizontalMargin =
      typedArray.getDimensionPixelSize(StyleableIds.FlightDetailTimelineView_circleHorizontalMargin, 0)
    circleVerticalMargin =
      typedArray.getDimensionPixelSize(StyleableIds.FlightDetailTimelineView_circleVerticalMargin, 0)

    // The TypedArray is shared and must be released once the values are read.
    typedArray.recycle()
  }

  /**
   * Initializes a row for layout, except does not actually position the row (i.e.,
   * does *NOT* set up any constraints). Call [connectRow] to do that.
   */
  fun <RowModel> addRow(rowViews: TimelineRow<RowModel>): Unit? {
    // ConstraintSet links views by id, so every row view needs a unique id before any constraint
    // can refer to it.
    listOfNotNull(
      rowViews.circle,
      rowViews.contents,
      rowViews.label,
      rowViews.labelContents,
      rowViews.connector
    ).forEach { it.id = View.generateViewId() }

    // Circle and label keep their own size, the contents fill the remaining width
    // and the connector stretches vertically between two circles.
    addView(rowViews.circle)
    addView(rowViews.label)
    // A width of 0 means match constraints, so contents fill the space between the circle's end
    // and the parent's end.
    addView(rowViews.contents, LayoutParams(0, LayoutParams.WRAP_CONTENT))
    rowViews.labelContents?.let { addView(it) }
    return rowViews.connector?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, 0)) }
  }

  /**
   * Connects a row to the next (assuming both have been initialized with [addRow]).
   */
  fun <RowModel> connectRow(
    constraints: ConstraintSet,
    row: TimelineRow<RowModel>,
    next: TimelineRow<RowModel>?
  ) {
    // The first row (no previousRowId) hangs from the parent's top; later rows hang from the
    // bottom of the previous row's contents.
    val (linkId, linkSide) = row.previousRowId?.let { id ->
      Pair(
        id,
        ConstraintSet.BOTTOM
      )
    }
      ?: Pair(
        ConstraintSet.PARENT_ID,
        ConstraintSet.TOP
      )

    // setup circle
    constraints.connect(
      row.circle.id, ConstraintSet.START,
      row.label.id, ConstraintSet.END, circleHorizontalMargin
    )
    constraints.connect(
      row.circle.id, ConstraintSet.TOP,
      linkId, linkSide, circleVerticalMargin
    )

    // setup contents
    constraints.connect(
      row.contents.id, ConstraintSet.TOP,
      linkId, linkSide
    )
    constraints.connect(
      row.contents.id, ConstraintSet.START,
      row.circle.id, ConstraintSet.END, circleHorizontalMargin
    )
    constraints.connect(row.contents.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

    // Set up label
    constraints.connect(row.label.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    constraints.connect(row.label.id, ConstraintSet.TOP, linkId, linkSide)

    // Set up labelContents (if set)
    row.labelContents?.let { view ->
      constraints.connect(view.id, ConstraintSet.TOP, row.label.id, ConstraintSet.BOTTOM)
      constraints.connect(view.id, ConstraintSet.END, row.label.id, ConstraintSet.END)
    }

    // Set up connector (if set)
    val connector = row.connector
    if (connector != null && next != null) {
      constraints.connect(connector.id, ConstraintSet.START, row.circle.id, ConstraintSet.START)
      constraints.connect(connector.id, ConstraintSet.END, row.circle.id, ConstraintSet.END)
      constraints.connect(
        connector.id, ConstraintSet.TOP,
        row.circle.id, ConstraintSet.BOTTOM, connectorVerticalMargin
      )
      // With a height of 0, the connector fills the gap between the two circles, less
      // connectorVerticalMargin at each end.
      constraints.connect(
        connector.id, ConstraintSet.BOTTOM,
        next.circle.id, ConstraintSet.TOP, connectorVerticalMargin
      )
    }
  }


  /**
   * Creates the views for each row and adds them to this layout.
   *
   * But does not position or render any rows.
   */
  internal fun <RowModel> buildRows(
    data: List<RowModel>,
    renderer: RowAdapter<RowModel, *>
  ): List<TimelineRow<RowModel>> {
    var previousRowId: Int? = null
    return data.mapIndexed { index, elem ->
      val row = TimelineRow(
        rowModel = elem,
        connector = if (index == data.size - 1)
          null
        else renderer.connector(elem),
        label = renderer.label(elem),
        labelContents = renderer.labelContents(elem),
        circle = renderer.circle(elem),
        contents = renderer.contents(elem),
        previousRowId = previousRowId
      )
      addRow(row)
      // The next row is placed below this row's contents, so the contents height decides the row
      // spacing.
      previousRowId = row.contents.id
      row
    }
  }

  /**
   * Renders data using [renderer] and sets the generated views as children.
   */
  fun <RowModel, AccessibilityMetadata> setRows(
    data: List<RowModel>,
    renderer: RowAdapter<RowModel, AccessibilityMetadata>
  ) {
    // Build all of the views, like one for each connectors, contents, etc
    removeAllViewsInLayout()
    val prepped = buildRows(data, renderer)

    // Sets up constraints, but doesn't fill in data, like the top of one row is
    // attached to the bottom of another, but without setting how-tall the cell must be
    connectAllRows(prepped)

    // *After* constraints are set up, we can render data into the accessibility information,
    // connectors, etc. This is because our accessibility setup relies on additional
    // circle/etc. views being placed in the hierarchy (and thus have IDs assigned).
    // These additional hierarchy views are created and assigned IDs during `renderRows`,
    // and these IDs are needed to compute accessibility data in that method.
    addOnLayoutChangeListener(object : OnLayoutChangeListener {
      override fun onLayoutChange(
        view: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
        oldL: Int,
        oldT: Int,
        oldR: Int,
        oldB: Int
      ) {
        // Removed first so rendering runs only once, on the first layout after setRows, even
        // though applying constraints lays out again.
        view.removeOnLayoutChangeListener(this)
        renderRows(renderer, prepped)
      }
    })
  }

  /**
   * Iterate over [rows] and connect them vertically.
   */
  private fun <RowModel> connectAllRows(rows: List<TimelineRow<RowModel>>) {
    val constraints = ConstraintSet()
    // Cloning keeps the size rules of the existing children, so applying the set does not reset
    // their layout params.
    constraints.clone(this)

    rows.forEachIndexed { index, row ->
      val next = rows.getOrNull(index + 1)
      connectRow(constraints, row, next)
    }

    constraints.applyTo(this)
  }

  private fun <RowModel, AccessibilityMetadata> renderRows(
    renderer: RowAdapter<RowModel, AccessibilityMetadata>,
    rows: List<TimelineRow<RowModel>>
  ) {
    ConstraintSet().also { constraints -> constraints.clone(this) }
      .also { constraints ->
        val order = mutableListOf<View>()
        rows.forEach { row ->
          renderer.renderRow(row, order, constraints, {
            // Anchor view the renderer can request; it is added to this layout with its own id so
            // the renderer can constrain it in the same set.
            View(context).apply {
              id = View.generateViewId()
              // Anchor views are focusable so they can take accessibility focus.
              isFocusable = true

              addView(this)
            }
          })
        }
        // Applied once, after every row is rendered, so the anchor views created during rendering
        // get their constraints too.
        constraints.applyTo(this)
      }
  }
}
