package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the flight module of the flight hub: the hub calls refreshContent to reload every part
 * of the module.
 */
abstract class BaseFlightModuleView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    abstract fun refreshContent()
}
