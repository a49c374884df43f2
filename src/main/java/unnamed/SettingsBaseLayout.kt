package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The base of the settings screen's own sections: a vertical layout that the section inflates
 * its content into.
 */
open class SettingsBaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
}
