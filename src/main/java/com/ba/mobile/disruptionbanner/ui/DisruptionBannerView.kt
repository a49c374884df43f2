/*
 * Shows or hides a disruption banner according to state from a DisruptionBannerViewModel. When the
 * view is attached to a window, it finds the view-tree ViewModelStoreOwner and LifecycleOwner,
 * gets the view model from that store and observes it. renderState hides the whole view for the
 * inactive state. Otherwise it hands the banner to showBanner, which applies the colours and
 * renders the HTML message with tappable links.
 */
package com.ba.mobile.disruptionbanner.ui

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.BaseDisruptionBannerView
import unnamed.DisruptionBanner
import unnamed.DisruptionBannerBinding
import unnamed.DisruptionBannerViewModel
import unnamed.observe

class DisruptionBannerView(context: Context, attrs: AttributeSet?) :
    BaseDisruptionBannerView(context, attrs) {

    /**
     * With attachToRoot set to true, the layout's children are added directly to this view.
     */
    private val binding = DisruptionBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun showBanner(disruptionBanner: DisruptionBanner) {
        with(disruptionBanner) {
            visibility = View.VISIBLE
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse.
            setBackgroundColor(Color.parseColor(backgroundColourHex))
            (binding.messageView).apply {
                visibility = View.VISIBLE
                val colour = Color.parseColor(textColourHex)
                setTextColor(colour)
                // Links use the same colour as the message text.
                setLinkTextColor(colour)
                // Without LinkMovementMethod, links produced by Html.fromHtml would not respond to
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = Html.fromHtml(
                    message,
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
            setBackgroundColor(Color.parseColor(disruptionBanner.backgroundColourHex))
        }
    }

    private fun observeViewModel() {
        // If either owner is missing, nothing is observed and the banner keeps its current
        // visibility.
        findViewTreeViewModelStoreOwner()?.let { viewModelStoreOwner ->
            findViewTreeLifecycleOwner()?.let { lifeCycleOwner ->
                ViewModelProvider(viewModelStoreOwner)
                    .get(DisruptionBannerViewModel::class.java)
                    .observe(lifeCycleOwner, onState = ::renderState)
            }
        }
    }

    private fun renderState(state: DisruptionBannerViewModel.State) {
        when (state) {
            is DisruptionBannerViewModel.State.InactiveBannerState ->
                visibility = View.GONE

            is DisruptionBannerViewModel.State.DisruptionBanner ->
                showBanner(state.disruptionBanner)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // View-tree owners can only be found once the view is in an attached hierarchy, so
        // observation starts here rather than in the constructor.
        observeViewModel()
    }
}
