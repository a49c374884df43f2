/*
 * Inflates the warning banner container layout into this in-page navigation view and exposes the
 * banner child it holds.
 */
package com.ba.mobile.ui.module.home.warningbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ba.mobile.R
import unnamed.InPageNavigationView

class WarningBannerInPageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : InPageNavigationView(context, attrs) {

    val warningBannerView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.warning_banner_container_view, this, true)
        // This lookup finds the child because the inflate above attached the layout to this view.
        warningBannerView = findViewById(R.id.warning_banner_view)
    }
}
