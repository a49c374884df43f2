package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the older flight hub's other-flight row: the container its row layout is inflated into.
 */
open class BaseLayoutView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
