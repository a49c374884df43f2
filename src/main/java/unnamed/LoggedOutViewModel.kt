package unnamed

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.ba.mobile.activity.book.PlanTripActivity
import com.ba.mobile.activity.login.Auth0LoginActivity
import com.ba.mobile.activity.login.LoginSingleBookingActivity

/**
 * The landing strip's signed-out actions: sign in, find a booking by reference, or search flights.
 * Each does nothing without a hosting activity.
 */
class LoggedOutViewModel : ViewModel() {
    fun signIn(activity: Activity?) {
        activity?.startActivity(Intent(activity, Auth0LoginActivity::class.java))
    }

    fun findBooking(activity: Activity?) {
        activity?.startActivity(Intent(activity, LoginSingleBookingActivity::class.java))
    }

    fun findFlight(activity: Activity?) {
        activity?.startActivity(PlanTripActivity.createIntent(activity))
    }
}
