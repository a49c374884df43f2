package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of a sales hub plan-trip row (SalesHubPlanTrip), which inflates its content into
 * it.
 */
abstract class PlanTripViewBase(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
