package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ba.mobile.saleshub.components.TileItemView

/**
 * The container a sales hub tile (TileItemView) inflates its compact or large layout into.
 */
abstract class TileItemViewBase(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val componentManager = ComponentManager(this, false)

    init {
        // The fields are set once, on construction, by the component of the activity the view is in.
        if (!isInEditMode) {
            (componentManager.generatedComponent() as TileItemViewInjector).injectTileItemView(this as TileItemView)
        }
    }

    /** The component entry point that sets the injected fields of TileItemView. */
    interface TileItemViewInjector {
        fun injectTileItemView(view: TileItemView)
    }
}
