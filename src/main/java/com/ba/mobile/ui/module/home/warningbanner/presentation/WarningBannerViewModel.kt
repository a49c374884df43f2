/*
 * Drives the home screen warning banner through an Orbit container that starts Hidden and holds
 * either Hidden or Visible with a banner item. While the container is subscribed, each login-state
 * emission fetches the banner from the repository, unless the feature flag is off or a push
 * notification has already supplied an item. Banner taps post a browser side effect when the item
 * has a call-to-action URL; otherwise they show an alert dialog whose buttons and close action
 * launch their own handlers. Taps on GENERIC, INFORM and COLLECT banners are logged with analytics
 * built from the item; other banner types use the evars provider's map.
 */
package com.ba.mobile.ui.module.home.warningbanner.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerItem
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.AdobeEvarsProvider
import unnamed.AnalyticsKey
import unnamed.AnalyticsManager
import unnamed.AppSection
import unnamed.AttributesProvider
import org.orbitmvi.orbit.ContainerHost
import unnamed.FeatureFlags
import unnamed.LoggedInStateRepository
import org.orbitmvi.orbit.Container
import unnamed.NextBookingRepository
import unnamed.Titled
import unnamed.WarningBannerRepository2
import unnamed.container
import unnamed.launchViewModel
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class WarningBannerViewModel(
    private val warningBannerTranslationService: Titled,
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsEvarsProvider: AdobeEvarsProvider,
    private val adobeAnalyticsGlobalDataProvider: AttributesProvider,
    private val nextFlightBookingRepository: NextBookingRepository,
    private val featureFlags: FeatureFlags,
    private val warningBannerRepository: WarningBannerRepository2,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<WarningBannerViewModel.State, WarningBannerViewModel.SideEffect> {
    override val container: Container<State, SideEffect> =
        container(State.Hidden) {
            // collectLatest cancels the previous emission's work when a new login state arrives,
            // so only the newest state finishes its fetch.
            repeatOnSubscription {
                loggedInStateRepository.loginState.collectLatest {
                    // Looked up again on every emission and may be null when there is no next
                    // booking; the repository still receives it.
                    val nextFlight: FlightSegment? =
                        nextFlightBookingRepository.getNextBooking()?.booking?.legacyFlightSegment
                    // The field is set only by handlePushNotification, so a pushed item stops
                    // later login changes from fetching. forceRefresh is false here.
                    if (featureFlags.isWarningBannerEnabled && warningBannerItem == null) {
                        refreshWarningBanner(nextFlight, false)
                    }
                }
            }
        }

    /**
     * Stays null until a push arrives and is never cleared afterwards.
     */
    private var warningBannerItem: WarningBannerItem? = null

    private fun getAnalyticsContext(appSection: AppSection): Map<String, Any>? {
        return adobeAnalyticsEvarsProvider.getEvars(appSection, AnalyticsKey.WARNING_BANNER)
    }

    /**
     * Exact, case-sensitive match; any other or null bannerType is unsupported.
     */
    private fun isSupportedBannerType(item: WarningBannerItem) =
        listOf("GENERIC", "INFORM", "COLLECT").contains(item.bannerType)

    /**
     * Every banner analytics event goes through here with the same action key and the provider's
     * global attributes.
     */
    private fun trackAnalytics(analyticsMap: Map<String, Any>) {
        analyticsManager.logEvent(
            AnalyticsKey.INTERACTIONS_ACTION.contextDataKey,
            analyticsMap,
            adobeAnalyticsGlobalDataProvider.attributes
        )
    }

    /**
     * The analytics event is logged before the browser intent or dialog is posted.
     */
    fun handleActionOnClick(warningBannerItem: WarningBannerItem, appSection: AppSection) {
        launchViewModel {
            val analyticsMap = if (isSupportedBannerType(warningBannerItem)) {
                buildBannerAnalytics(
                    AnalyticsKey.COVID_WARNING_BANNER_CLICK,
                    warningBannerItem
                )
            } else {
                // For unsupported types the provider's evars for the given section are sent as
                // they are; the result must be non-null here.
                getAnalyticsContext(appSection)!!
            }
            trackAnalytics(analyticsMap)
            startBrowserOrShowPopup(warningBannerItem)
        }
    }

    /**
     * With the flag off, the push is ignored entirely and the field is left unchanged.
     */
    fun handlePushNotification(warningBannerItem: WarningBannerItem) {
        launchViewModel {
            if (featureFlags.isWarningBannerEnabled) {
                this@WarningBannerViewModel.warningBannerItem = warningBannerItem
                // A pushed item without a title is still stored but hides the banner.
                showOrHideBanner(warningBannerItem)
            }
        }
    }

    private fun handleDismissClick(item: WarningBannerItem) {
        if (isSupportedBannerType(item)) {
            trackAnalytics(buildBannerAnalytics(AnalyticsKey.COVID_WARNING_DISMISS_CLICK, item))
        }
    }

    private suspend fun Syntax<State, SideEffect>.showOrHideBanner(
        item: WarningBannerItem?
    ) {
        // The title decides visibility, so a non-null item with a null title gives Hidden.
        if (item?.title != null) {
            reduce { State.Visible(item) }
        } else {
            reduce { State.Hidden }
        }
    }

    private suspend fun Syntax<State, SideEffect>.refreshWarningBanner(
        nextFlight: FlightSegment?,
        forceRefresh: Boolean
    ) {
        // A null result keeps the current state instead of hiding the banner.
        val newWarningBannerItem = warningBannerRepository.getWarningBanner(nextFlight, forceRefresh)
        if (newWarningBannerItem != null) {
            showOrHideBanner(newWarningBannerItem)
        }
    }

    private suspend fun Syntax<State, SideEffect>.startBrowserOrShowPopup(
        item: WarningBannerItem
    ) {
        val nextFlight = nextFlightBookingRepository.getNextBooking()?.booking
        // Null when there is no next booking; the side effect accepts a null reference.
        val bookingReference = nextFlight?.bookingReference
        val uriString = item.callToActionURL
        // A URL takes priority over the dialog. With neither a URL nor an alert description, no
        // side effect is posted and the state is left as it is.
        if (uriString != null) {
            postSideEffect(
                SideEffect.StartBrowserIntent(
                    uriString,
                    item.openInExternalBrowser,
                    bookingReference
                )
            )
            reduce { State.Visible(item) }
        } else {
            item.alertDescription?.let {
                // The state is set to Visible before the dialog is posted.
                reduce { State.Visible(item) }
                // The dialog's callbacks run later, outside this Syntax scope, so each one starts
                // its own launchViewModel job. The close action only logs analytics.
                postSideEffect(
                    SideEffect.DisplayDialog(
                        DlAlertParameters(
                            alertTitle = item.alertTitle,
                            alertDescription = it,
                            primaryAction = { launchViewModel { handlePrimaryButtonClick(item) } },
                            primaryButtonTitle = item.getPrimaryButtonTitle(),
                            secondaryButtonTitle = item.getSecondaryButtonTitle(),
                            secondaryAction = { launchViewModel { handleSecondaryButtonClick(item) } },
                            closeAction = { launchViewModel { handleDismissClick(item) } }
                        )
                    )
                )
            }
        }
    }

    private suspend fun Syntax<State, SideEffect>.handlePrimaryButtonClick(
        item: WarningBannerItem
    ) {
        // Analytics are logged even when no primary URL follows; without a URL the click has no
        // other effect.
        if (isSupportedBannerType(item)) {
            trackAnalytics(buildBannerAnalytics(AnalyticsKey.COVID_WARNING_PRIMARY_CLICK, item))
        }
        val nextBooking = nextFlightBookingRepository.getNextBooking()?.booking
        val bookingReference = nextBooking?.bookingReference
        item.alertPrimaryCallToActionURL?.let { primaryURl ->
            postSideEffect(
                SideEffect.StartBrowserIntent(
                    url = primaryURl,
                    openInExternalBrowser = item.openInExternalBrowser,
                    bookingReference = bookingReference
                )
            )
        }
    }

    private suspend fun Syntax<State, SideEffect>.handleSecondaryButtonClick(
        item: WarningBannerItem
    ) {
        // Same flow as the primary button, but it uses the secondary key and URL.
        if (isSupportedBannerType(item)) {
            trackAnalytics(buildBannerAnalytics(AnalyticsKey.COVID_WARNING_SECONDARY_CLICK, item))
        }
        val nextBooking = nextFlightBookingRepository.getNextBooking()?.booking
        val bookingReference = nextBooking?.bookingReference
        item.alertSecondaryCallToActionURL?.let { secondaryURl ->
            postSideEffect(
                SideEffect.StartBrowserIntent(
                    url = secondaryURl,
                    openInExternalBrowser = item.openInExternalBrowser,
                    bookingReference = bookingReference
                )
            )
        }
    }

    private fun buildBannerAnalytics(
        interaction: AnalyticsKey,
        warningBannerItem: WarningBannerItem
    ): Map<String, Any> {
        // For example, bannerType "COLLECT" with matchedData "LHR" gives "App: <home section>:
        // Collect" followed directly by the key's context data, then ":LHR". Label and key are
        // joined with no separator.
        val interactionValue = String.format(
            "App: %s: %s",
            APP_SECTION.appSection,
            ALERT_TYPE_LABELS[warningBannerItem.bannerType] + interaction.contextDataKey + ":" + warningBannerItem.matchedData
        )
        // The route evar is only sent when route info is present
        return if (warningBannerItem.routeInfo.isNotBlank()) {
            // The check also means routeInfo is treated as a non-null String.
            mapOf(
                AnalyticsKey.INTERACTIONS_EVAR.contextDataKey to interactionValue,
                AnalyticsKey.ROUTE_EVAR.contextDataKey to warningBannerItem.routeInfo
            )
        } else {
            mapOf(AnalyticsKey.INTERACTIONS_EVAR.contextDataKey to interactionValue)
        }
    }

    private fun WarningBannerItem.getPrimaryButtonTitle(): String {
        // A null or empty title falls back to the translation service's title, so the primary
        // button always has text.
        return alertPrimaryCallToActionTitle.takeIf { !it.isNullOrEmpty() } ?: warningBannerTranslationService.title
    }

    private fun WarningBannerItem.getSecondaryButtonTitle(): String? {
        // Null or empty titles both give null.
        return alertSecondaryCallToActionTitle.takeIf { !it.isNullOrEmpty() }
    }

    /**
     * One-off events that the UI consumes, separate from the banner state.
     */
    sealed interface SideEffect {
        data class StartBrowserIntent(
            val url: String,
            val openInExternalBrowser: Boolean,
            val bookingReference: String?
        ) : SideEffect

        /**
         * Wraps everything the UI needs to build the alert.
         */
        data class DisplayDialog(val dlDialog: DlAlertParameters) : SideEffect
    }

    /**
     * Holds data required to display the warning banner alert dialog
     */
    data class DlAlertParameters(
        val alertTitle: String?,
        val alertDescription: String,
        val primaryAction: () -> Unit,
        val primaryButtonTitle: String,
        val secondaryButtonTitle: String?,
        val secondaryAction: () -> Unit,
        val closeAction: () -> Unit
    ) {
        // Actions are left out of equality and hash code
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as DlAlertParameters
            if (alertTitle != other.alertTitle) return false
            if (alertDescription != other.alertDescription) return false
            if (primaryButtonTitle != other.primaryButtonTitle) return false
            return secondaryButtonTitle == other.secondaryButtonTitle
        }

        /**
         * Uses the same four fields as equals, with 31 as the multiplier and 0 for null, so equal
         * objects get equal hashes.
         */
        override fun hashCode(): Int {
            var result = alertTitle?.hashCode() ?: 0
            result = 31 * result + alertDescription.hashCode()
            result = 31 * result + primaryButtonTitle.hashCode()
            result = 31 * result + (secondaryButtonTitle?.hashCode() ?: 0)
            return result
        }
    }

    sealed class State {
        object Hidden : State()
        /**
         * Carries the item so the UI can render its content.
         */
        data class Visible(val warningBannerItem: WarningBannerItem) : State()
    }

    companion object {
        /**
         * Keys match the supported types list; buildBannerAnalytics only looks labels up for those
         * types, so a lookup never misses.
         */
        private val ALERT_TYPE_LABELS =
            mapOf("INFORM" to "Inform", "COLLECT" to "Collect", "GENERIC" to "Generic")
        /**
         * Every analytics string built by buildBannerAnalytics uses this section, whatever section
         * the click came from.
         */
        private val APP_SECTION = AppSection.HOME
    }
}
