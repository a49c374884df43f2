package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the flight hub's module views (flight details, calendar email): each inflates its
 * layout into itself and binds its view model once attached.
 */
abstract class BaseMmfView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs)
