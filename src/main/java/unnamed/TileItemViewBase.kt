package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container a sales hub tile (TileItemView) inflates its compact or large layout into.
 */
abstract class TileItemViewBase(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
