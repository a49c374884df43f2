package unnamed

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.drawerlayout.widget.DrawerLayout
import com.ba.mobile.ui.dlcomponents.DlToolbar

/** A listener that fades the alert icon of [DlToolbar] in the range of [0, 1], while the drawer slides */
internal class ToolbarDrawerListener(private val toolbar: DlToolbar): DrawerLayout.SimpleDrawerListener() {
    private val interpolator = DecelerateInterpolator(2F)

    /** Called when a drawer's position changes. */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)

        // slideOffset runs from 0 (closed) to 1 (open), so the icon fades fastest early: half open
        // gives 1 - 0.9375 = 0.0625.
        val alpha = 1F - interpolator.getInterpolation(slideOffset)
        toolbar.alertIconAlpha = alpha
    }
}
