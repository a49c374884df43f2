package unnamed

import android.app.Activity
import android.view.View
import com.ba.mobile.R

/** Hides the screen's progress bar, the one that a refresh shows; a screen without one is left as it is. */
fun Activity.hideLoading() {
    findViewById<View>(R.id.progressBar)?.visibility = View.GONE
}
