package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The ConstraintLayout base of the sales hub's injected views (CallToActionView2).
 */
abstract class HiltConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val componentManager = ComponentManager(this, false)

    init {
        // The fields are set once, on construction, by the component of the activity the view is in.
        if (!isInEditMode) {
            (componentManager.generatedComponent() as CallToActionView2Injector).injectCallToActionView2(this as CallToActionView2)
        }
    }

    /** The component entry point that sets the injected fields of CallToActionView2. */
    interface CallToActionView2Injector {
        fun injectCallToActionView2(view: CallToActionView2)
    }
}
