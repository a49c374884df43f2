package unnamed

import android.content.Context
import android.util.AttributeSet

/**
 * Base of the older flight hub other-flights module: the vertical module container its layout is inflated into.
 */
open class BaseFlightsView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs)
