/*
 * Handles Firebase messaging callbacks. Each incoming message becomes an Intent with the title and
 * body as extras and goes to the injected BroadcastHandler. On a token refresh, when opted in, the
 * default-locale language goes to PushRegistrar on an IO coroutine.
 */
package com.ba.mobile.pushnotifications.services

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.BroadcastHandler
import unnamed.Logger
import unnamed.PushRegistrar
import unnamed.FeatureStore
import java.util.Locale

@AndroidEntryPoint
class NotificationService : Hilt_NotificationService() {

    @Inject
    lateinit var messagingUseCase: PushRegistrar

    @Inject
    lateinit var settingsDataHelper: FeatureStore

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job also cancels every coroutine launched in scope, so no registration
        // outlives the service.
        supervisorJob.cancel()
    }

    @Inject
    lateinit var notificationServiceDelegate: BroadcastHandler
    /**
     * With a SupervisorJob, one failed child coroutine does not cancel the others in scope.
     */
    private val supervisorJob = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.i("onMessageReceived: " + remoteMessage.data)

        val remoteIntent = remoteMessage.toIntent()

        // These extras are null when the message has no notification part, as in a data-only
        // message.
        remoteIntent.putExtra("TITLE", remoteMessage.notification?.title)
        remoteIntent.putExtra("BODY", remoteMessage.notification?.body)

        notificationServiceDelegate.onReceive(this, remoteIntent)
    }

    override fun onNewToken(token: String) {
        // When not opted in, the refresh is ignored and nothing is sent or logged.
        if (settingsDataHelper.isOptedIn()) {
            scope.launch {
                try {
                    val languageCode = Locale.getDefault().language
                    messagingUseCase.setLanguage(languageCode)

                    Logger.d("Device successfully registered for push notification with new token")
                } catch (e: Throwable) {
                    Logger.e(
                        "Failed to register device for push notification with new token: %s", e.message
                    )
                }
            }
            // This runs as soon as the coroutine is launched, so it can log before registration
            // finishes.
            Logger.i("New token retrieved: $token")
        }
    }
}
