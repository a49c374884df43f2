/*
 * Turns a Visible state's onClick callback into a SafeClickListener, which the button view
 * installs for its clicks.
 */
package com.ba.mobile.ui.module.home.checkinboardingpassbutton

import android.view.View
import unnamed.SafeClickListener

class ViewClickListener(private val state: CheckInBoardingPassButtonViewModel.State.Visible) : SafeClickListener() {
        override fun onSafeClick(view: View) {
            state.onClick.invoke()
        }
    }
