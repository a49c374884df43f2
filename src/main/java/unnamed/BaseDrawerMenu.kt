package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout
import com.ba.mobile.ui.view.DrawerMenu

/**
 * The drawer layout that hosts a screen's navigation menu. Outside the layout editor it is
 * injected once, on creation, by its activity's view component (DrawerMenu's screenCapture).
 */
open class BaseDrawerMenu(context: Context, attrs: AttributeSet?, defStyle: Int) :
    DrawerLayout(context, attrs, defStyle), GeneratedComponentManager {

    private val componentManager: ComponentManager by lazy { ComponentManager(this, false) }

    init {
        if (!isInEditMode && this is DrawerMenu) {
            (generatedComponent() as DrawerMenuInjector).injectDrawerMenu(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Implemented by the view component, which sets DrawerMenu's injected fields. */
    interface DrawerMenuInjector {
        fun injectDrawerMenu(drawerMenu: DrawerMenu)
    }
}
