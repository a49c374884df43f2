/*
 * Home-screen variant of the check-in and boarding pass module; it only inflates its own layout
 * into itself and adds no behaviour of its own.
 */
package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.BaseCheckInManageBoardingPassModule
import unnamed.CheckInManageBoardingPassModuleHomeBinding

class CheckInManageBoardingPassModuleHome(context: Context, attrs: AttributeSet?) : BaseCheckInManageBoardingPassModule(context, attrs) {

    init {
        CheckInManageBoardingPassModuleHomeBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
