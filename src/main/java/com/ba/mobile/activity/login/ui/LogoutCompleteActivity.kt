/*
 * Runs all its work in onCreate, so the screen never shows content; it finishes itself and then
 * starts the launch screen with the reset extra set to true.
 */
package com.ba.mobile.activity.login.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ba.mobile.activity.launch.LaunchActivity
import unnamed.CheckInHelper

/**
 * Clears the session, finishes itself and relaunches [LaunchActivity]
 * with its screen reset.
 */
class LogoutCompleteActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CheckInHelper.clearLocalData()
        finish()
        val launchIntent = Intent(this, LaunchActivity::class.java)
        // NEW_TASK combined with CLEAR_TOP removes any activities above an existing LaunchActivity
        // instance.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        launchIntent.putExtra("extra_reset_screen", true)
        startActivity(launchIntent)
    }
}
