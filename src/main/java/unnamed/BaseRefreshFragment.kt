package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the older account screens that refresh the customer's bookings: whether a refresh is
 * running, the host's progress bar while it runs, and, once it ends, the bookings reloaded from
 * those saved. Logs the screen ("section: screen") on each resume when a subclass names it; the
 * analytics section, state and context data are the subclass's to give.
 */
abstract class BaseRefreshFragment : Fragment() {

    var isRefreshing: Boolean = false
        private set

    open val appSection: AppSection?
        get() = null

    open val screenState: AppScreen?
        get() = null

    open val contextData: MutableMap<String, Any?>
        get() = HashMap()

    fun showLoading() {
        isRefreshing = true
        setProgressVisible(true)
    }

    /**
     * Ends the refresh that the request's parameters were made for, and reloads the bookings that
     * it saved.
     */
    fun loadBookings(request: Map<String, Any>) {
        isRefreshing = false
        setProgressVisible(false)
        BookingManager.instance.refreshAsync()
    }

    private fun setProgressVisible(visible: Boolean) {
        activity?.findViewById<View>(R_id.progressBar)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun getSection(): AccountSection? = null

    open fun getScreenName(): AppScreen? = null

    /** The tier title's size in sp, smaller as the title grows: 30 up to 12 characters, then 24, 20. */
    fun getTierTitleTextSize(title: String?): Float = when {
        title == null || title.length <= 12 -> 30f
        title.length <= 20 -> 24f
        else -> 20f
    }

    /** The card title's size in sp, smaller as the title grows: 22 up to 20 characters, then 18, 14. */
    fun getCardTextSize(title: String?): Float = when {
        title == null || title.length <= 20 -> 22f
        title.length <= 30 -> 18f
        else -> 14f
    }

    override fun onResume() {
        super.onResume()
        val section = getSection()
        val screen = getScreenName()
        if (section != null && screen != null) {
            AnalyticsTracker.track(section.accountSection + ": " + screen.screenState)
        }
    }
}
