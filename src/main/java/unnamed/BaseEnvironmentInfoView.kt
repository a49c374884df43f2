package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The container that the developer-mode environment badge builds on.
 */
open class BaseEnvironmentInfoView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs)
