package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ba.mobile.selling.availability.ui.view.AvailabilityCalendarView

/**
 * Base of the availability date strip: a frame that the strip's layout (the date recycler and the
 * accessibility overlay above it) is inflated into. The strip's fields are set on construction by
 * the component of the activity it is in, before the strip builds its adapter.
 */
open class CalendarBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val componentManager = ComponentManager(this, false)

    init {
        if (!isInEditMode) {
            (componentManager.generatedComponent() as AvailabilityCalendarViewInjector).inject(this as AvailabilityCalendarView)
        }
    }
}
