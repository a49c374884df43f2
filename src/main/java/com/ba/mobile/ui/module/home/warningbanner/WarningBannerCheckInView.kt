/*
 * A plain FrameLayout that inflates the warning banner container layout into itself and exposes
 * its banner child, like the in-page navigation version.
 */
package com.ba.mobile.ui.module.home.warningbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ba.mobile.R

class WarningBannerCheckInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val warningBannerView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.warning_banner_container_view, this, true)
        warningBannerView = findViewById(R.id.warning_banner_view)
    }
}
