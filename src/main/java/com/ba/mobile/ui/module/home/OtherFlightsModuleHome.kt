/*
 * Home-screen variant of the other flights module; it only inflates its layout into itself and
 * leaves all behaviour to the base class.
 */
package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.BaseOtherFlightsModule
import unnamed.OtherFlightsModuleHomeBinding

class OtherFlightsModuleHome(context: Context, attrs: AttributeSet?) : BaseOtherFlightsModule(context, attrs) {
    init {
        OtherFlightsModuleHomeBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
