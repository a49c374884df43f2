/*
 * Inflates the home check-in layout into this CheckInModule at construction. refresh forwards to
 * the embedded check-in view's refreshViewModel, so callers never touch the binding.
 */
package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.CheckInModule
import unnamed.CheckInModuleHomeBinding

class CheckInModuleHome @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CheckInModule(context, attrs) {

    private val binding = CheckInModuleHomeBinding.inflate(LayoutInflater.from(context), this, true)

    fun refresh() {
        binding.checkInView.refreshViewModel()
    }

}
