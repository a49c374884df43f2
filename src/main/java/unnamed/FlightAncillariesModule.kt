package unnamed

import android.content.Context
import android.util.AttributeSet

/**
 * Base of the older flight hub extras module: the vertical module container its layout is inflated into.
 */
open class FlightAncillariesModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs)
