package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the availability flight detail view. Its layout (flight_detail_view) is inflated into
 * this view and lays its rows out with barriers and groups, so the base is a ConstraintLayout.
 */
open class FlightDetailBaseView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr)
