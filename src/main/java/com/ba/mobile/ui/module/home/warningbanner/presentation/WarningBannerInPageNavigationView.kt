/*
 * Inflates the warning banner container into a BaseWarningBannerInPageView subclass and exposes
 * the banner child view to callers.
 */
package com.ba.mobile.ui.module.home.warningbanner.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import unnamed.BaseWarningBannerInPageView
import unnamed.LayoutIds
import unnamed.ViewIds

/**
 * Holder view for Warning Banner with internal navigation
 */
class WarningBannerInPageNavigationView(
    context: Context, attrs: AttributeSet?
) : BaseWarningBannerInPageView(context, attrs) {

    val warningBannerView: View

    init {
        LayoutInflater.from(context).inflate(
            LayoutIds.warning_banner_container_view, this, true
        )
        // Inflating with attachToRoot set to true makes the layout this view's own children, so
        // this lookup finds the banner child directly.
        warningBannerView = findViewById(ViewIds.warning_banner_view)
    }
}
