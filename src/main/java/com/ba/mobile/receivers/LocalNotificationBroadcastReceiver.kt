/*
 * Turns a scheduled broadcast into a local notification. onReceive decodes the
 * LocalNotificationData JSON extra. For each type it fills the shared title, contentText and
 * viewIntent fields. If the matching FeatureStore setting allows, it passes them to
 * showNotification with a PendingIntent built by createPendingIntent. showNotification posts only
 * while the app is in the background and notifications are enabled, and for sales it may rewrite
 * viewIntent to add a promo button. Terminal moves also call showInAppNotification, which shows a
 * dialog only while the app is in the foreground. The context field is set in onReceive and must
 * be set before createPendingIntent or showNotification run.
 */
package com.ba.mobile.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.activity.help.IndependentDialogActivity
import com.ba.mobile.activity.launch.LaunchActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.LocalNotificationTypeEnum
import com.ba.mobile.enums.TerminalMoveEnum
import com.ba.mobile.enums.UrlEnum
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.AppSettingsNavigator
import unnamed.ConfigCache
import unnamed.DrawableIds
import unnamed.ErrorLogger
import unnamed.FeatureStore
import unnamed.InputValidator
import unnamed.LocalNotificationData
import unnamed.NotificationDrawables
import unnamed.NotificationFeatureFlags
import unnamed.StringRes2
import unnamed.StringResourceIds
import unnamed.WebPageType

@AndroidEntryPoint
class LocalNotificationBroadcastReceiver : Hilt_LocalNotificationBroadcastReceiver() {

    /**
     * Written by onReceive for each handled type; it is null for a sale broadcast that has no
     * title extra.
     */
    private var title: String? = null

    /**
     * Set by each handled type in onReceive before it is passed on; an unhandled type leaves it
     * unset.
     */
    private lateinit var contentText: String

    /**
     * Activity the notification opens: LaunchActivity from onReceive, replaced by a
     * MobileWebActivity intent when showNotification adds a sale button.
     */
    private lateinit var viewIntent: Intent

    /**
     * Saved in onReceive before any type is handled; createPendingIntent and showNotification read
     * it, so calling them first throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Hilt fills this during super.onReceive, which is why onReceive calls super before reading it
     * with !!.
     */
    @Inject
    @JvmField
    var notificationSettings: FeatureStore? = null

    /**
     * Serialises the whole LocalNotificationData to JSON under the same extra key onReceive reads,
     * so the opened activity gets the same data. The intent's flags are overwritten, not added to.
     * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. UPDATE_CURRENT
     * replaces the extras of a matching earlier PendingIntent with this JSON.
     */
    fun createPendingIntent(
        localNotificationData: LocalNotificationData,
        viewIntent: Intent
    ): PendingIntent {
        // NEW_TASK lets an activity start from a non-activity context; CLEAR_TASK removes any
        // existing task so the target starts as its only activity.
        viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val gson = Gson()
        val json = gson.toJson(localNotificationData)
        viewIntent.putExtra(
            IntentExtraEnum.LOCAL_NOTIFICATION_DATA.key,
            json
        )
        // Extras are ignored when PendingIntents are matched, so the notification id is used as
        // the request code. Each notification therefore keeps its own PendingIntent and data.
        return PendingIntent.getActivity(
            context,
            localNotificationData.id,
            viewIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Shows the title and message as a dialog activity only while the app is in the foreground; in
     * the background nothing is shown. A failure to start the activity is logged, not thrown.
     */
    fun showInAppNotification(title: String?, message: String?, context: Context) {
        try {
            if (BritishAirwaysApplication.getInstance().isInForeground) {
                val intent = Intent(context, IndependentDialogActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MESSAGE.key, message)
                    putExtra(IntentExtraEnum.TITLE.key, title)
                    // NEW_TASK is needed because the receiver's context is not an activity;
                    // NO_HISTORY keeps the dialog out of the back stack once the user leaves it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }

                context.startActivity(intent)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Posts a system notification only when the app is in the background and notifications are
     * enabled; tapping it opens pendingIntent and dismisses it. buttonText matters only for SALE,
     * where it becomes an action that opens the active sale's web page. Any exception is logged,
     * so a failed post is silent to the caller.
     */
    fun showNotification(
        title: String?,
        contentText: String?,
        buttonText: String?,
        pendingIntent: PendingIntent,
        localNotificationData: LocalNotificationData
    ) {
        try {
            if (!BritishAirwaysApplication.getInstance().isInForeground && AppSettingsNavigator.isNotificationEnabled()) {
                val notification = NotificationCompat.Builder(
                    BritishAirwaysApplication.getInstance(),
                    context.getString(StringRes2.default_notification_channel_id)
                ).setLargeIcon(
                    BitmapFactory.decodeResource(
                        BritishAirwaysApplication.getInstance().resources,
                        NotificationDrawables.notification_large_icon
                    )
                )
                    .setContentTitle(title)
                    .setSmallIcon(NotificationDrawables.notification_icon)
                    .setContentText(contentText)
                    .setAutoCancel(true)
                    .setWhen(0L)
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                    .setDefaults(
                        NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS
                    )

                // The sale button is added only when buttonText is non-empty and the cached active
                // sale has a valid URL; otherwise the sale posts without an action.
                if (localNotificationData.type == LocalNotificationTypeEnum.SALE) {
                    if (buttonText?.isNotEmpty() == true) {
                        val activeSale = ConfigCache.getActiveSale()
                        if (activeSale != null && InputValidator.isValidUrl(activeSale.getURL())) {
                            // The intent carries only the page id, and the sale URL is stored on
                            // UrlEnum.PROMO_LINK. It reuses the notification id as its request
                            // code, but its different target component keeps it from matching the
                            // LaunchActivity PendingIntent.
                            viewIntent = Intent(context, MobileWebActivity::class.java).apply {
                                UrlEnum.PROMO_LINK.setUrl(activeSale.getURL())
                                putExtra(
                                    IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                                    WebPageType.PROMO_LINK.id
                                )
                            }
                            val icon = DrawableIds.plane_icon_grey

                            notification.addAction(
                                icon,
                                buttonText,
                                createPendingIntent(localNotificationData, viewIntent)
                            )
                        }
                    }
                }
                // Check-in and terminal-move notices are marked as alarms and sales as promotions;
                // any other type is logged and still posted with no category.
                when (localNotificationData.type) {
                    LocalNotificationTypeEnum.CHECKIN_OPEN, LocalNotificationTypeEnum.TERMINAL_MOVE -> {
                        notification.setCategory(NotificationCompat.CATEGORY_ALARM)
                    }

                    LocalNotificationTypeEnum.SALE -> {
                        notification.setCategory(NotificationCompat.CATEGORY_PROMO)
                    }

                    else -> {
                        AppLogger.log(
                            "Unrecognised notification type: %s",
                            localNotificationData.type
                        )
                    }
                }

                val notificationManager =
                    BritishAirwaysApplication.getInstance()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Re-created with the same id on every post; for an existing channel this only
                // updates its name and description, so the user's changes to the channel stay.
                val notificationChannel = NotificationChannel(
                    context.getString(StringRes2.default_notification_channel_id),
                    "BA app notification channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description =
                    "Notification channel at default importance for local notifications."
                notificationManager.createNotificationChannel(notificationChannel)
                // Posting under the data's id means a later notification with the same id replaces
                // this one.
                notificationManager.notify(localNotificationData.id, notification.build())

                AppLogger.i("Sending notification for Android 26+")
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val localNotificationDataAsString =
            intent.getStringExtra(IntentExtraEnum.LOCAL_NOTIFICATION_DATA.key)
        // Gson yields null when the extra is missing, and the broadcast is then dropped after
        // context is saved.
        val localNotificationData: LocalNotificationData? = Gson().fromJson(
            localNotificationDataAsString,
            LocalNotificationData::class.java
        )

        this.context = context
        if (localNotificationData == null) return
        when (localNotificationData.type) {
            LocalNotificationTypeEnum.TERMINAL_MOVE -> {
                viewIntent = Intent(context, LaunchActivity::class.java)
                val args = arrayOf(
                    intent.getStringExtra(IntentExtraEnum.CITY.key),
                    intent.getStringExtra(IntentExtraEnum.AIRPORT_CITY.key),
                    intent.getStringExtra(IntentExtraEnum.AIRPORT.key)
                )
                val newTerminal = intent.getStringExtra(IntentExtraEnum.TERMINAL.key)
                val terminalLocation =
                    intent.getSerializableExtra(IntentExtraEnum.TERMINAL_MOVE_TYPE.key) as TerminalMoveEnum?
                title = String.format(
                    context.getString(StringResourceIds.notification_title_reminder),
                    newTerminal
                )
                // The TerminalMoveEnum message is filled with four arguments: city, airport city,
                // airport, and newTerminal fourth, so a positional %4$s receives the terminal.
                contentText = String.format(
                    terminalLocation!!.getMessage(),
                    *args,
                    newTerminal,
                )

                // Only the system notification depends on the terminal-move setting; the in-app
                // dialog below is requested whatever that setting is, and showNotification still
                // skips posting while in the foreground.
                if (notificationSettings!!.isTerminalMoveNotificationEnabled()) {
                    showNotification(
                        title,
                        contentText,
                        null,
                        createPendingIntent(localNotificationData, viewIntent),
                        localNotificationData
                    )
                }

                showInAppNotification(
                    context.getString(StringResourceIds.in_app_notification_title_reminder),
                    contentText,
                    context
                )
            }

            LocalNotificationTypeEnum.SALE -> {
                viewIntent = Intent(context, LaunchActivity::class.java)
                title = intent.getStringExtra(IntentExtraEnum.TITLE.key)
                // toString makes the nullable extra fit the non-null field.
                contentText = intent.getStringExtra(IntentExtraEnum.CONTENT.key).toString()
                val buttonText = intent.getStringExtra(IntentExtraEnum.RIGHT_BUTTON_TEXT.key)
                // Sales need both the user's sale setting and the promotional feature flag;
                // buttonText is passed on for the optional action.
                if (notificationSettings!!.isSaleNotificationEnabled() &&
                    NotificationFeatureFlags.promotionalNotificationEnabled.getValue()
                ) {
                    showNotification(
                        title,
                        contentText,
                        buttonText,
                        createPendingIntent(localNotificationData, viewIntent),
                        localNotificationData
                    )
                }
            }

            LocalNotificationTypeEnum.CHECKIN_OPEN -> {
                // Arguments in order flight number, then destination city, for the check-in
                // string.
                val args = arrayOf(
                    intent.getStringExtra(IntentExtraEnum.FLIGHT_NUMBER.key),
                    intent.getStringExtra(IntentExtraEnum.DESTINATION_CITY.key)
                )
                viewIntent = Intent(context, LaunchActivity::class.java)
                title = context.getString(StringResourceIds.notification_title)
                contentText = String.format(
                    context.getString(StringResourceIds.notification_checkin_open),
                    *args,
                )

                if (notificationSettings!!.isCheckInNotificationEnabled()) {
                    showNotification(
                        title,
                        contentText,
                        null,
                        createPendingIntent(localNotificationData, viewIntent),
                        localNotificationData
                    )
                }
            }

            else -> {}
        }
    }
}
