package unnamed

import android.content.Context
import android.util.AttributeSet

/**
 * Base of the older wifi password modules (home and flight hub): the vertical module container their layout is inflated into.
 */
open class WifiPasswordModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs)
