/*
 * Shows a warning banner item's content when it is bound or tapped, and reports analytics for each
 * interaction. Both bind and the click listener from setClickAction store the fragment and call
 * performAction. performAction either opens the item's link or shows an alert dialog, and that
 * dialog's result comes back to onDialogResult with request code 2. Button results go to the
 * primary, secondary or dismiss handlers, which record tracking first and then may open a URL
 * through openLink. Most tracking reads the stored baseFragment, so bind or a click must run
 * first; push-notification popups use their own tracking keys ahead of the three typed items.
 */
package com.ba.mobile.ui.dlcomponents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import com.ba.mobile.activity.fragment.BaseFragment
import unnamed.AppLogger
import unnamed.AppStrings
import unnamed.BookingReferenceEncoder
import unnamed.BrowserIntentFactory
import unnamed.Destination
import unnamed.Navigator
import unnamed.SessionState
import unnamed.TrackingKey
import unnamed.WarningBannerItem
import unnamed.WebUrl

class WarningBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var popupFromPushNotification: Boolean = false
) : BaseWarningBanner(context, attrs, defStyle), DlDialog.OnDialogResultListener {

    companion object

    /**
     * Set on bind or on click. It is lateinit, so trackAction and the tracking builders that read
     * it throw if they are reached before either has run.
     */
    private lateinit var baseFragment: BaseFragment

    /**
     * Maps each of the three item types that isCovidItem accepts to the prefix used in the tracked
     * interaction string, so lookups for those items never miss.
     */
    private val typeLabels: Map<String, String> = mapOf(
        "INFORM" to "Inform",
        "COLLECT" to "Collect",
        "GENERIC" to "Generic"
    )

    fun setClickAction(baseFragment: BaseFragment, tagName: String) {
        // The fragment is stored inside the click, so later tracking and dialog results use the
        // one passed to the latest setClickAction. Tracking runs before performAction, so it is
        // recorded even when no link or message follows.
        setOnClickListener {
            this.baseFragment = baseFragment
            val trackingData = if (isCovidItem(warningBannerItem))
                buildCovidTrackingData(TrackingKey.COVID_WARNING_BANNER_CLICK)
            else
                buildWarningBannerTrackingData(baseFragment)
            trackAction(trackingData)
            performAction(baseFragment, tagName)
        }
    }

    /**
     * Request code 2 is the code performAction passes to show. Results that are not
     * RESULT_OK, or whose bundle has no button key, are ignored.
     */
    override fun onDialogResult(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        when (requestCode) {
            2 -> {
                if (resultCode == Activity.RESULT_OK && bundle != null && bundle.containsKey(
                        "EXTRA_BUTTON_PRESSED")) {
                    AppLogger.debug("%s Button Pressed : %s",
                        DlAlertDialog.TAG, bundle.get("EXTRA_BUTTON_PRESSED"))
                    // The item used is whatever warningBannerItem holds when the result arrives;
                    // any other button value falls through with no action.
                    when (bundle.get("EXTRA_BUTTON_PRESSED")) {
                        "DATA_BUTTON_PRIMARY" ->
                            handlePrimaryAction(warningBannerItem,
                                warningBannerItem.openInExternalBrowser)
                        "DATA_BUTTON_SECONDARY" ->
                            handleSecondaryAction(warningBannerItem,
                                warningBannerItem.openInExternalBrowser)
                        "DATA_BUTTON_CLOSE" ->
                            handleDismiss()
                    }
                }
            }
        }
    }

    fun buildWarningBannerTrackingData(baseFragment: BaseFragment): Map<String, Any> =
        baseFragment.contextDataProvider.getContextData(baseFragment.analyticsScreen, TrackingKey.WARNING_BANNER)

    /**
     * The booking reference is encoded once. It is then either appended to the manage-booking base
     * URL for an external browser or wrapped in an in-app ManageBooking destination.
     */
    fun buildManageBookingIntent(
        openInExternalBrowser: Boolean, context: Context, pnr: String): Intent =
        BookingReferenceEncoder.encode(pnr, true).let { deepLink ->
            if (openInExternalBrowser) BrowserIntentFactory.createExternalBrowserIntent(
                context.packageManager, "${WebUrl.MANAGE_MY_BOOKING.baseUrl}$deepLink")
            else Navigator.getInstance().createIntent(Destination.ManageBooking(deepLink), context)
        }

    /**
     * Gives "App: <section>: <key>"; e.g. section Home and key K give "App: Home: K", and a null
     * analyticsScreen puts the text null in the section slot. The route is always included.
     */
    private fun buildInteractionTrackingData(interaction: TrackingKey): Map<String, Any> =
        String.format(
            "App: %s: %s",
            baseFragment.analyticsScreen?.appSection,
            interaction.contextDataKey
        ).let { contextDataInteractions ->
            mapOf(
                TrackingKey.INTERACTIONS_EVAR.contextDataKey to contextDataInteractions,
                TrackingKey.ROUTE_EVAR.contextDataKey to warningBannerItem.route
            )
        }

    /**
     * A null or empty primary text falls back to the localized close string, so the dialog always
     * gets a primary label.
     */
    private fun getPrimaryButtonLabel(warningBannerItem: WarningBannerItem): String =
        warningBannerItem.primaryButtonText.takeIf { it?.isNotEmpty() == true }
            ?: context.resources.getString(AppStrings.close)

    /**
     * A secondary label is given only when both the primary URL and the secondary text are
     * non-empty; otherwise null is passed to the dialog.
     */
    private fun getSecondaryButtonLabel(warningBannerItem: WarningBannerItem): String? =
        if (warningBannerItem.primaryButtonUrl.isNullOrEmpty() || warningBannerItem.secondaryButtonText.isNullOrEmpty()) null
        else warningBannerItem.secondaryButtonText

    /**
     * Builds "App: <section>: <label><key>:<trackingLabel>"; e.g. type INFORM, key K and tracking
     * label L in section Home give "App: Home: InformK:L". The route entry is added only when the
     * route is not blank.
     */
    private fun buildCovidTrackingData(interaction: TrackingKey): Map<String, Any> =
        "App: %s: %s".format(
            baseFragment.analyticsScreen?.appSection,
            "${typeLabels[warningBannerItem.type]}${interaction.contextDataKey}:${warningBannerItem.trackingLabel}"
        ).let { contextDataInteractions ->
            if (!warningBannerItem.route.isBlank())
                mapOf(
                    TrackingKey.INTERACTIONS_EVAR.contextDataKey to contextDataInteractions,
                    TrackingKey.ROUTE_EVAR.contextDataKey to warningBannerItem.route
                )
            else
                mapOf(TrackingKey.INTERACTIONS_EVAR.contextDataKey to contextDataInteractions)
        }

    fun buildBrowserIntent(url: String, openInExternalBrowser: Boolean, context: Context): Intent =
        if (openInExternalBrowser) BrowserIntentFactory.createExternalBrowserIntent(context.packageManager, url)
        else Navigator.getInstance().createIntent(Destination.WebPage(url), context)

    private fun handleDismiss() {
        when {
            // Push popups take precedence. An item that is neither from a push nor one of the
            // three types is dismissed without any tracking.
            popupFromPushNotification -> trackAction(buildInteractionTrackingData(TrackingKey.PUSH_WARNING_MODAL_DISMISS_CLICK))
            isCovidItem(warningBannerItem) -> trackAction(buildCovidTrackingData(TrackingKey.COVID_WARNING_DISMISS_CLICK))
        }
    }

    private fun handlePrimaryAction(warningBannerItem: WarningBannerItem, openPrimaryInExternalBrowser: Boolean) {
        when {
            popupFromPushNotification -> trackAction(buildInteractionTrackingData(TrackingKey.PUSH_WARNING_MODAL_PRIMARY_CLICK))
            isCovidItem(warningBannerItem) -> trackAction(buildCovidTrackingData(TrackingKey.COVID_WARNING_PRIMARY_CLICK))
        }
        // Any non-null primary URL is opened after the tracking above, including an empty one.
        warningBannerItem.primaryButtonUrl?.let { openLink("$it", openPrimaryInExternalBrowser, context) }
    }

    private fun handleSecondaryAction(warningBannerItem: WarningBannerItem, openSecondaryInExternalBrowser: Boolean) {
        when {
            popupFromPushNotification -> trackAction(buildInteractionTrackingData(TrackingKey.PUSH_WARNING_MODAL_SECONDARY_CLICK))
            isCovidItem(warningBannerItem) -> trackAction(buildCovidTrackingData(TrackingKey.COVID_WARNING_SECONDARY_CLICK))
        }
        // Unlike the primary action, a null or empty secondary URL opens nothing.
        warningBannerItem.secondaryButtonUrl.takeIf { it?.isNotEmpty() == true }?.let {
            openLink("$it", openSecondaryInExternalBrowser, context)
        }
    }

    private fun isCovidItem(warningBannerItem: WarningBannerItem) =
        warningBannerItem.type == "GENERIC" || warningBannerItem.type == "INFORM" || warningBannerItem.type == "COLLECT"

    fun bind(
        warningBannerItem: WarningBannerItem,
        baseFragment: BaseFragment,
    ) {
        setWarningBannerItem(warningBannerItem)
        this.baseFragment = baseFragment
        // Binding acts at once: a link opens or the message dialog appears, tagged with the item's
        // title.
        performAction(baseFragment, warningBannerItem.title.toString())
        if (popupFromPushNotification) {
            trackPushModalShown(baseFragment, warningBannerItem)
        }
    }

    private fun openLink(url: String, isExternalBrowser: Boolean, context: Context) {

        // Holds the next flight's booking reference. Null or empty means there is no session
        // booking, which sends every URL down the general branch.
        val isManageMyBooking: String? = SessionState.getNextFlight()?.bookingReference

        // Manage-booking links go straight to the current booking when one is known
        if (!isManageMyBooking.isNullOrEmpty()
            && (url.contains("managebooking")
                    || url.contains("mmb"))
        ) {
            // The URL itself is dropped and the intent is built from the booking reference alone;
            // e.g. any URL containing mmb opens the next flight's booking.
            context.startActivity(
                buildManageBookingIntent(isExternalBrowser, context, isManageMyBooking))
        } else {
            context.startActivity(
                buildBrowserIntent(url, warningBannerItem.openInExternalBrowser, context))
        }
    }

    private fun performAction(baseFragment: BaseFragment, navigationsTag: String) {
        // A link wins over a message, and if both are null nothing happens. The dialog reports
        // back to this view's onDialogResult with request code 2.
        with(warningBannerItem) {
            if (link != null) {
                openLink("$link", openInExternalBrowser, context)
            } else {
                message?.let { text ->
                    DlAlertDialog.newWithSecondaryText(
                        warningBannerItem.title,
                        text,
                        getPrimaryButtonLabel(warningBannerItem),
                        getSecondaryButtonLabel(warningBannerItem)
                    ).setResultListener(this@WarningBanner).also { dialog ->
                        dialog.show(baseFragment.parentFragmentManager, navigationsTag, 2)
                    }
                }
            }
        }
    }

    /**
     * Every interaction goes out under the INTERACTIONS_ACTION key with the fragment's current
     * page info.
     */
    private fun trackAction(contextInfo: Map<String, Any>) {
        baseFragment.analyticsTracker
            .trackAction(TrackingKey.INTERACTIONS_ACTION.contextDataKey, contextInfo, baseFragment.pageInfoProvider.getPageInfo())
    }

    /**
     * Uses the passed fragment rather than the stored field, so it does not depend on baseFragment
     * having been set.
     */
    private fun trackPushModalShown(fragment: BaseFragment, warningBannerItem: WarningBannerItem) {
        val contextDataInteractions = String.format(
            "App: %s: %s",
            fragment.analyticsScreen?.appSection,
            TrackingKey.PUSH_WARNING_MODAL_SHOWN.contextDataKey
        )
        val contextInfo = mapOf(
            TrackingKey.INTERACTIONS_EVAR.contextDataKey to contextDataInteractions,
            TrackingKey.ROUTE_EVAR.contextDataKey to warningBannerItem.route)
        fragment.analyticsTracker.trackAction(TrackingKey.INTERACTIONS_ACTION.contextDataKey, contextInfo, fragment.pageInfoProvider.getPageInfo())
    }
}
