/*
 * Reacts to the environment-change broadcast by cancelling the data file download, showing a toast
 * and ending the app process. The process ends either from the logout callback, after the injected
 * SearchFlow's await returns, or from a three-second timer, whichever comes first.
 */
package com.ba.mobile.activity.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Process
import android.widget.Toast
import com.ba.mobile.connect.ServerServiceEnum
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AppLogger
import unnamed.CheckInHelper
import unnamed.SearchFlow
import unnamed.ServerRequestManager

@AndroidEntryPoint
class EnvironmentSettingsReceiver : Hilt_EnvironmentSettingsReceiver() {

    @Inject
    lateinit var planTripDao: SearchFlow

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects planTripDao inside the generated base's onReceive, so this call must come
        // before any use of the field.
        super.onReceive(context, intent)
        if (BROADCAST_ENVIRONMENT_CHANGE == intent.action) {
            ServerRequestManager.cancel(ServerServiceEnum.DATAFILE_DOWNLOAD)
            Toast.makeText(context, "Environment changed, closing app", Toast.LENGTH_SHORT).show()
            CheckInHelper.logoutWithCallback { killAppProcess(this) }
            // Fallback: kill the process if the logout has not completed in time
            CoroutineScope(Dispatchers.Default).launch {
                // Runs on its own scope, so the timer fires even if the logout never calls back.
                delay(3000)
                AppLogger.logger.log("Exceeded logout time, killing process")
                Process.killProcess(Process.myPid())
            }
        }
    }

    private fun killAppProcess(broadcastReceiver: EnvironmentSettingsReceiver) {
        broadcastReceiver.planTripDao.await()
        Process.killProcess(Process.myPid())
    }

    companion object {
        const val BROADCAST_ENVIRONMENT_CHANGE = "BROADCAST_ENVIRONMENT_CHANGE"
    }
}
