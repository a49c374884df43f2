/*
 * Home screen warning banner that finds its view model through the view tree when attached to a
 * window, then observes it. Each state either hides the banner or shows and binds it, and each
 * side effect either opens a URL or shows an alert dialog. A click passes the stored banner item
 * back to the view model, tagged with the home section. A URL containing a booking marker is
 * rebuilt from the booking reference, while any other URL goes to an external browser intent or an
 * in-app launch intent.
 */
package com.ba.mobile.ui.module.home.warningbanner.presentation

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.launch.fragment.LaunchFragment
import com.ba.mobile.ui.dlcomponents.showAlertDialog
import unnamed.ActionDestination
import unnamed.AlertDialogParams
import unnamed.AppSection
import unnamed.BaseWarningBannerView
import unnamed.BookingLinkParams
import unnamed.BrowserResolver
import unnamed.LaunchIntentFactory
import unnamed.WebPageType
import unnamed.observe

/**
 * Holder view for Warning Banner
 */
class WarningBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWarningBannerView(context, attrs, defStyleAttr) {

    /**
     * Set in bindViewModel only when both view-tree owners exist; the click handler that reads it
     * is installed only by a Visible state coming from that same observation.
     */
    private lateinit var viewModel: WarningBannerViewModel

    private fun onBannerClick(view: View) {
        // Uses the item stored by the most recent Visible state.
        viewModel.handleActionOnClick(warningBannerItem, AppSection.HOME)
    }

    private fun renderState(
        warningBannerState: WarningBannerViewModel.State
    ) {
        when (warningBannerState) {
            is WarningBannerViewModel.State.Visible -> showBanner(warningBannerState)
            is WarningBannerViewModel.State.Hidden -> visibility = View.GONE
        }
    }

    private fun showBanner(state: WarningBannerViewModel.State.Visible) {
        visibility = View.VISIBLE
        // Stored before the click handler is attached so that a click reads the item belonging to
        // this state.
        warningBannerItem = state.warningBannerItem
        // Runs on every Visible state; setOnClickListener replaces any earlier listener, so only
        // one is ever active.
        setClickHandler()
        bindWarningBanner(state.warningBannerItem)
    }

    private fun setClickHandler() {
        setOnClickListener {
            onBannerClick(it)
        }
    }

    private fun voucherBannerSideEffect(
        warningBannerEffect: WarningBannerViewModel.SideEffect
    ) {
        when (warningBannerEffect) {
            is WarningBannerViewModel.SideEffect.StartBrowserIntent -> {
                openUrl(
                    warningBannerEffect.url,
                    warningBannerEffect.openInExternalBrowser,
                    warningBannerEffect.bookingReference
                )
            }
            is WarningBannerViewModel.SideEffect.DisplayDialog -> showDlAlert(warningBannerEffect.dlDialog)
        }
    }

    private fun openUrl(
        url: String,
        openInExternalBrowser: Boolean,
        bookingReference: String?
    ) {
        // This is a case-sensitive substring test: a URL such as ".../managebooking/..." or one
        // containing "mmb" takes the booking path. That path ignores the URL itself and rebuilds
        // the link from the booking reference.
        val intent = if (url.contains(MANAGE_BOOKING) || url.contains(MMB)) {
            context?.let {
                buildManageBookingIntent(
                    openInExternalBrowser,
                    bookingReference
                )
            }
        } else {
            context?.let {
                buildBrowserIntent(url, openInExternalBrowser)
            }
        }
        // No intent can be built for a booking link without a booking reference
        context?.let { if (intent != null) context.startActivity(intent) }
    }

    private fun buildBrowserIntent(
        browserUrl: String,
        openInExternalBrowser: Boolean
    ): Intent? {
        // The external path resolves a browser intent through the package manager; the in-app path
        // wraps the URL as a UrlDestination for LaunchIntentFactory.
        return if (openInExternalBrowser) {
            BrowserResolver.createBrowserIntent(context.packageManager, browserUrl)
        } else {
            val intentFactory = LaunchIntentFactory.getInstance()
            intentFactory.createIntent(ActionDestination.UrlDestination(browserUrl), context)
        }
    }

    private fun buildManageBookingIntent(
        openInExternalBrowser: Boolean,
        bookingReference: String?
    ): Intent? {
        // Null when bookingReference is null, and the two branches below handle that null
        // differently.
        val relativeUrl = bookingReference?.let { BookingLinkParams.buildMmbLink(it, true) }
        return if (openInExternalBrowser) {
            // With no reference the external browser still opens, at the bare manage-booking base
            // URL (the base URL plus an empty suffix).
            val absoluteUrl = WebPageType.MANAGE_MY_BOOKING.baseUrl + (relativeUrl ?: "")
            BrowserResolver.createBrowserIntent(context.packageManager, absoluteUrl)
        } else {
            // The in-app path needs the reference, so a null reference yields a null intent and
            // openUrl starts nothing.
            relativeUrl?.let {
                val intentFactory = LaunchIntentFactory.getInstance()
                intentFactory.createIntent(
                    ActionDestination.ManageBookingDestination(it),
                    context
                )
            }
        }
    }

    private fun bindViewModel() {
        val owner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // If either owner is missing, no state is observed, so this view never shows the banner or
        // installs its click handler.
        if (lifecycleOwner != null && owner != null) {
            // ViewModelProvider returns the instance already held in the owner's store, so views
            // under the same owner share one WarningBannerViewModel.
            viewModel = ViewModelProvider(owner).get(WarningBannerViewModel::class.java)
            viewModel.observe(
                lifecycleOwner,
                onState = ::renderState,
                onSideEffect = ::voucherBannerSideEffect
            )
        }
    }

    private fun showDlAlert(dlAlertParameters: WarningBannerViewModel.DlAlertParameters) {
        // TAG identifies the dialog by LaunchFragment's class name rather than by this view's
        // name.
        showAlertDialog(
            AlertDialogParams(
                heading = dlAlertParameters.alertTitle,
                messageText = dlAlertParameters.alertDescription,
                primaryButtonText = dlAlertParameters.primaryButtonTitle,
                onPrimaryClick = dlAlertParameters.primaryAction,
                secondaryButtonText = dlAlertParameters.secondaryButtonTitle,
                onSecondaryClick = dlAlertParameters.secondaryAction,
                closeAction = dlAlertParameters.closeAction,
                tag = TAG
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Bound here rather than in init because view-tree owners can only be found once the view
        // is in a window hierarchy; this runs on every attach.
        bindViewModel()
    }

    companion object {
        private val TAG = LaunchFragment::class.java.simpleName
        /**
         * These lowercase markers are matched by substring in openUrl, so a URL with other casing
         * takes the plain browser path.
         */
        private const val MANAGE_BOOKING = "managebooking"
        private const val MMB = "mmb"
    }

}
