package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/**
 * The app's toolbar view that the design-language toolbar builds on.
 */
open class BaseToolbar(context: Context, attrs: AttributeSet?, defStyle: Int) :
    Toolbar(context, attrs, defStyle)
