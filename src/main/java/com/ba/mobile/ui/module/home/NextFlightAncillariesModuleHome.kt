/*
 * Home-screen variant of the next flight ancillaries module; it only inflates its layout into
 * itself on construction and adds no other behaviour.
 */
package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.BaseNextFlightAncillariesModule
import unnamed.NextFlightAncillariesModuleHomeBinding

class NextFlightAncillariesModuleHome(context: Context, attrs: AttributeSet?) : BaseNextFlightAncillariesModule(context, attrs){

    init {
        NextFlightAncillariesModuleHomeBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
