/*
 * Home-screen NextFlightModule that inflates a flight card and an actions row and updates both
 * whenever the module refreshes.
 */
package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.NextFlightModule
import unnamed.NextFlightModuleHomeBinding

class NextFlightModuleHome(
    context: Context,
    attrs: AttributeSet?
) : NextFlightModule(context, attrs) {

    private val binding: NextFlightModuleHomeBinding

    init {
        binding = NextFlightModuleHomeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun refreshContent() {
        binding.nextFlightCard.refresh()
        binding.nextFlightActions.update()
    }

    override fun refresh() {
        // The base refresh runs first, then the card and actions are updated.
        super.refresh()
        refreshContent()
    }
}
