package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the availability date strip: a frame that the strip's layout (the date recycler and the
 * accessibility overlay above it) is inflated into.
 */
open class CalendarBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
