package unnamed

import android.content.Context
import android.util.AttributeSet

/**
 * Base of the older home other-flights module: the vertical module container its layout is inflated into.
 */
open class BaseOtherFlightsModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs)
