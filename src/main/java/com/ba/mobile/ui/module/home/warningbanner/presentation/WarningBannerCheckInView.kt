/*
 * Frame layout that inflates the warning banner container into itself and exposes the banner child
 * view.
 */
package com.ba.mobile.ui.module.home.warningbanner.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import unnamed.LayoutIds
import unnamed.ViewIds

class WarningBannerCheckInView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val warningBannerView: View

    init {
        LayoutInflater.from(context).inflate(
            LayoutIds.warning_banner_container_view, this, true
        )
        // This lookup must come after the inflate call, because the child exists only once
        // inflation has run.
        warningBannerView = findViewById(ViewIds.warning_banner_view)

    }
}
