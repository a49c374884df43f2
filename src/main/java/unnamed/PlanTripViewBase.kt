package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ba.mobile.saleshub.components.SalesHubPlanTrip

/**
 * The container of a sales hub plan-trip row (SalesHubPlanTrip), which inflates its content into
 * it.
 */
abstract class PlanTripViewBase(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val componentManager = ComponentManager(this, false)

    init {
        // The fields are set once, on construction, by the component of the activity the view is in.
        if (!isInEditMode) {
            (componentManager.generatedComponent() as SalesHubPlanTripInjector).injectSalesHubPlanTrip(this as SalesHubPlanTrip)
        }
    }

    /** The component entry point that sets the injected fields of SalesHubPlanTrip. */
    interface SalesHubPlanTripInjector {
        fun injectSalesHubPlanTrip(view: SalesHubPlanTrip)
    }
}
