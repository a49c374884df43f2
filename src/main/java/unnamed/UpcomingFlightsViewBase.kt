package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ba.mobile.activity.launch.UpcomingFlightsView

/**
 * The container the upcoming flights panel (UpcomingFlightsView) inflates its content into.
 */
abstract class UpcomingFlightsViewBase(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val componentManager = ComponentManager(this, false)

    init {
        // The view is handed to the component of the activity it is in once, on construction.
        if (!isInEditMode) {
            (componentManager.generatedComponent() as UpcomingFlightsBinder).bindUpcomingFlights(this as UpcomingFlightsView)
        }
    }
}
