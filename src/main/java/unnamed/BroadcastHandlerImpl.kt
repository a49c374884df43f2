package unnamed

import android.content.Context
import android.content.Intent
import com.ba.mobile.splash.SplashActivity

/**
 * Shows a push message that NotificationService received as a notification on the journey
 * updates channel. Tapping it opens the app at its start screen with the message's extras.
 */
class BroadcastHandlerImpl : BroadcastHandler {

    override fun onReceive(context: Context, intent: Intent) {
        NotificationHelper.createNotificationChannel2(context)
        NotificationHelper.showNotification(context, intent, SplashActivity::class.java)
    }
}
