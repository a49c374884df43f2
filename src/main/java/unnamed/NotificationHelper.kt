/*
 * Sets up and posts journey-update notifications. createNotificationChannel2 registers a
 * default-importance channel whose id comes from a string resource. showNotification posts to that
 * same id, so on Android versions that require channels the channel must be created first. The
 * posted notification opens an activity intent that carries all of the push intent's extras and
 * shows its TITLE and BODY text.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

object NotificationHelper {

    fun createNotificationChannel2(context: Context) {
        val channelName = context.getString(StringRes.settings_show_journey_updates)
        val channelDescription = context.getString(StringRes.settings_journey_update_desc)

        val notificationChannel = NotificationChannel(
            context.getString(StringRes.default_notification_channel_id),
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = channelDescription
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun showNotification(context: Context, pushIntent: Intent, clazz: Class<*>) {
        val intent = Intent(context, clazz).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val extras = pushIntent.extras
        // Throws NullPointerException when the push intent has no extras.
        intent.putExtras(extras!!)

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call update the same pending intent
        // with the newest extras instead of creating another one.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = context.getString(StringRes.default_notification_channel_id)

        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(pushIntent.getStringExtra("TITLE"))
            .setContentText(pushIntent.getStringExtra("BODY"))
            .setSmallIcon(DrawableRes.notification_icon)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // The fixed id 0 makes each new notification replace the one still shown.
        notificationManager.notify(0 /* ID of notification */, builder.build())
    }

}
