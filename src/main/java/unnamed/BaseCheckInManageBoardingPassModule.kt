package unnamed

import android.content.Context
import android.util.AttributeSet

/**
 * Base of the older home check-in and boarding-pass module: the vertical module container its layout is inflated into.
 */
open class BaseCheckInManageBoardingPassModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs)
