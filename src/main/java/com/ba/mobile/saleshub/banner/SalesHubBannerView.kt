package com.ba.mobile.saleshub.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.saleshub.hub.SalesHubActivity
import unnamed.BrowserResolver
import unnamed.SalesHubBannerBinding
import unnamed.SalesHubBannerUiModel
import unnamed.SalesHubBannerViewModel
import unnamed.observe

/**
 * Home dashboard's sales hub banner (launch_frag's salesHubBannerView): shows the title,
 * description, countdown and call-to-action of the banner the sales hub banner view model
 * produces. Hidden while there is no banner. The call-to-action opens the sale's page: the native
 * sales hub or, without one, the sale's web page.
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

    private var viewModel: SalesHubBannerViewModel? = null

    init {
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (viewModel != null) return
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val model = ViewModelProvider(viewModelStoreOwner).get(SalesHubBannerViewModel::class.java)
        viewModel = model
        onCtaClicked = { model.ctaButtonClicked() }
        model.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    private fun renderState(state: SalesHubBannerViewModel.ViewState) {
        uiModel = (state as? SalesHubBannerViewModel.ViewState.Banner)?.salesHubBannerUiModel
    }

    private fun handleSideEffect(sideEffect: SalesHubBannerViewModel.SideEffect) {
        when (sideEffect) {
            is SalesHubBannerViewModel.SideEffect.LaunchSalesHubNative -> context.startActivity(
                SalesHubActivity.createIntent(context, sideEffect.campaignDetails, sideEffect.fallbackSalesPageURL)
            )
            is SalesHubBannerViewModel.SideEffect.LaunchSalesHubWebView -> sideEffect.url?.let { url ->
                BrowserResolver.createBrowserIntent(context.packageManager, url.toString())?.let { context.startActivity(it) }
            }
        }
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
