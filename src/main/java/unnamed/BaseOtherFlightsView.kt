package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the other-flights module of the flight hub: the hub calls refresh to reload the list.
 */
abstract class BaseOtherFlightsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    abstract fun refresh()
}
