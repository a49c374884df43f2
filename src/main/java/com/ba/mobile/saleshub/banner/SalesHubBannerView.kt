package com.ba.mobile.saleshub.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import unnamed.SalesHubBannerBinding
import unnamed.SalesHubBannerUiModel

/**
 * Home dashboard's sales hub banner (launch_frag's salesHubBannerView): shows the title,
 * description, countdown and call-to-action of the banner the sales hub banner view model
 * produces. Hidden while there is no banner.
 */
class SalesHubBannerView @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attributeSet, defStyle) {

    val binding = SalesHubBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /** Called when the call-to-action button is pressed. */
    var onCtaClicked: (() -> Unit)? = null

    // Setting null hides the banner; a non-null model shows it and rebinds every field.
    var uiModel: SalesHubBannerUiModel? = null
        set(value) {
            field = value
            if (value == null) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            bindBanner(value)
        }

    init {
        visibility = View.GONE
    }

    fun bindBanner(model: SalesHubBannerUiModel) {
        binding.title.text = model.title
        binding.titleAccessible.contentDescription = model.title
        binding.description.text = model.description
        binding.description.visibility = if (model.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.countdownView.countdownModel = model.countdownUiModel
        binding.ctaButtonHolder.removeAllViews()
        binding.ctaButtonHolder.addView(Button(context).apply {
            text = model.ctaText
            setOnClickListener { onCtaClicked?.invoke() }
        })
    }
}
