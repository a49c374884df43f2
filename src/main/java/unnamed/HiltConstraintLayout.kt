package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The ConstraintLayout base of the sales hub's injected views (CallToActionView2).
 */
abstract class HiltConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
