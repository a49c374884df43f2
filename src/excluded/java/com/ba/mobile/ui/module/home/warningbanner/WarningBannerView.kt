/*
 * Shows or hides a warning banner from WarningBannerViewModel state, and turns its side effects
 * into started intents or alert dialogs. On attach it finds the view-tree ViewModel store and
 * lifecycle owners, gets the view model and observes its container. States go to renderState and
 * side effects to voucherBannerSideEffect. A visible state stores the banner item, binds a click
 * listener that reports clicks to the view model and binds the item. OpenUrl effects build a
 * manage-booking or browser intent and start it.
 */
package com.ba.mobile.ui.module.home.warningbanner

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.launch.fragment.LaunchFragment
import com.ba.mobile.ui.dlcomponents.AlertDialogUtils
import com.ba.mobile.ui.dlcomponents.BaseWarningBannerView
import unnamed.AlertDialogModel
import unnamed.BannerLocation
import unnamed.BrowserIntentFactory
import unnamed.DeepLinkIntentFactory
import unnamed.Destination
import unnamed.WebsiteUrl
import unnamed.createBookingParams
import unnamed.observe

class WarningBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseWarningBannerView(context, attrs, defStyle) {

    /**
     * This is assigned only in observeViewModel once both owners are found, and the click handler
     * reads it.
     */
    lateinit var viewModel: WarningBannerViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // If either owner is missing, nothing is observed and viewModel stays unassigned.
        if (lifecycleOwner == null || viewModelStoreOwner == null) return
        // ViewModelProvider returns the same instance for the same store owner, so re-attaching
        // reuses the existing view model.
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner)[WarningBannerViewModel::class.java]
        viewModel = viewModelProvider

        viewModel.container.observe(lifecycleOwner, ::renderState, ::voucherBannerSideEffect)
    }

    fun bindClickListener() {
        setOnClickListener {
            // warningBannerItem is read when the click happens, so the click reports the item that
            // showBanner stored last.
            viewModel.onBannerClicked(warningBannerItem, BannerLocation.HOME)
        }
    }

    fun renderState(state: WarningBannerViewModel.State) {
        when (state) {
            is WarningBannerViewModel.State.Hidden -> visibility = GONE
            is WarningBannerViewModel.State.Visible -> showBanner(state)
        }
    }

    fun showBanner(state: WarningBannerViewModel.State.Visible) {
        visibility = VISIBLE
        warningBannerItem = state.warningBannerItem
        // This is called on every visible state. setOnClickListener replaces the previous
        // listener, so only one listener stays set.
        bindClickListener()
        bind(state.warningBannerItem)
    }

    fun voucherBannerSideEffect(sideEffect: WarningBannerViewModel.SideEffect) {
        when (sideEffect) {
            is WarningBannerViewModel.SideEffect.OpenUrl -> sideEffect.run { openUrl(browserUrl = url, openInExternalBrowser = openInExternalBrowser, bookingReference = bookingReference) }
            is WarningBannerViewModel.SideEffect.ShowAlert -> showAlert(model = sideEffect.alertContent)
        }
    }

    fun openUrl(browserUrl: String, openInExternalBrowser: Boolean, bookingReference: String?) {

        // Manage-booking links go through the booking flow instead of a plain browser
        val isManageBooking = browserUrl.contains("managebooking") || browserUrl.contains("mmb")
        // This stays null when neither builder produces an intent, and then nothing is started.
        var intent: Intent? = null
        context?.let {
            intent =
                if (isManageBooking) buildManageBookingIntent(openInExternalBrowser, bookingReference) else buildBrowserIntent(browserUrl, openInExternalBrowser)
        }
        intent?.let { context?.startActivity(it) }
    }

    fun buildManageBookingIntent(
        openInExternalBrowser: Boolean,
        bookingReference: String?,
    ): Intent? {
        var intent: Intent? = null
        // With no booking reference resultParams is null. The external case then opens the bare
        // manage-booking base URL, and the in-app case builds no intent.
        val resultParams = bookingReference?.let { ref -> createBookingParams(ref, true) }
        if (openInExternalBrowser) {
            val externalUrl = WebsiteUrl.MANAGE_MY_BOOKING.baseUrl + (resultParams ?: "")
            intent = BrowserIntentFactory.createBrowserIntent(context.packageManager, externalUrl)
        } else {
            resultParams?.let { intent = DeepLinkIntentFactory.getInstance().createIntent(Destination.ManageBooking(it), context) }
        }
        return intent
    }

    fun buildBrowserIntent(browserUrl: String, openInExternalBrowser: Boolean): Intent? {
        var intent: Intent? = null
        if (openInExternalBrowser) {
            // An external browser intent comes from the package manager. Other URLs go through the
            // deep-link factory to a Browser destination.
            intent = BrowserIntentFactory.createBrowserIntent(context.packageManager, browserUrl)
        } else {
            intent = DeepLinkIntentFactory.getInstance().createIntent(Destination.Browser(browserUrl), context)
        }
        return intent
    }

    fun showAlert(model: WarningBannerViewModel.AlertContent) {
        AlertDialogUtils.showAlertDialog(
            this,
            AlertDialogModel(
                model.title,
                model.message,
                model.positiveButtonText,
                model.onPositiveClick,
                model.negativeButtonText,
                model.onNegativeClick,
                model.onDismiss,
                TAG,
            ),
        )
    }

    companion object {
        /**
         * Each alert carries the LaunchFragment class name as its tag, not this view's name.
         */
        private val TAG = LaunchFragment::class.java.simpleName
    }
}
