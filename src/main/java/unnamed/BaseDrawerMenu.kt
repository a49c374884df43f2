package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The drawer layout that hosts a screen's navigation menu.
 */
open class BaseDrawerMenu(context: Context, attrs: AttributeSet?, defStyle: Int) :
    DrawerLayout(context, attrs, defStyle)
