package unnamed

import android.content.Context
import android.util.AttributeSet

/**
 * Base of the older home next-flight extras module: the vertical module container its layout is inflated into.
 */
open class BaseNextFlightAncillariesModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs)
