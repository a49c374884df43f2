package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the home screen's next-flight ancillaries card (paid seat and upgrade rows). The card
 * inflates its layout into this frame and takes its view model from its view tree.
 */
open class NextFlightAncillariesBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
