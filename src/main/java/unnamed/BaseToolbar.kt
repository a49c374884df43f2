package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.ba.mobile.ui.dlcomponents.DlToolbar
import dagger.hilt.internal.UnsafeCasts

/**
 * The app's toolbar view that the design-language toolbar builds on. Outside the layout editor it
 * is injected once, on creation, by the view component built from its activity's component.
 */
open class BaseToolbar(context: Context, attrs: AttributeSet?, defStyle: Int) :
    Toolbar(context, attrs, defStyle), GeneratedComponentManager {

    private val componentManager by lazy { ComponentManager(this, false) }

    init {
        if (!isInEditMode) {
            (generatedComponent() as DlToolbarInjector).inject(UnsafeCasts.unsafeCast<DlToolbar>(this))
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
