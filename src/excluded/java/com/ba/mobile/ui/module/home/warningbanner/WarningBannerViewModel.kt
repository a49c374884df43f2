/*
 * Decides whether the home warning banner is shown and reacts to taps on it, sending analytics and
 * then either opening a link or raising a dialog. All state changes and one-off effects go through
 * the single StateStore, and each handler does its work inside store.intent. A tapped banner with
 * a URL becomes a StartBrowserIntent effect. A tapped banner without a URL but with a description
 * becomes a DisplayDialog effect. That dialog's button callbacks lead back into the private
 * handlers, which track the tap and may post a further browser effect.
 */
package com.ba.mobile.ui.module.home.warningbanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.AdobeAnalyticsEvarsProvider
import unnamed.AdobeAnalyticsGlobalDataProvider
import unnamed.AdobeAnalyticsKey
import unnamed.AnalyticsManager
import unnamed.AppSectionEnum
import unnamed.FeatureFlags
import unnamed.NextFlightBookingRepository
import unnamed.StateStore
import unnamed.WarningBannerItem
import unnamed.WarningBannerTranslationService

class WarningBannerViewModel(
    private val warningBannerTranslationService: WarningBannerTranslationService,
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsEvarsProvider: AdobeAnalyticsEvarsProvider,
    private val adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider,
    private val nextFlightBookingRepository: NextFlightBookingRepository,
    private val featureFlags: FeatureFlags
) : ViewModel() {

    data class DlAlertParameters(
        val alertTitle: String?,
        val alertDescription: String,
        val primaryAction: () -> Unit,
        val primaryButtonTitle: String,
        val secondaryButtonTitle: String?,
        val secondaryAction: () -> Unit,
        val closeAction: () -> Unit
    ) {
        // The actions are left out of equality and hashing.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DlAlertParameters

            if (alertTitle != other.alertTitle) return false
            if (alertDescription != other.alertDescription) return false
            if (primaryButtonTitle != other.primaryButtonTitle) return false
            if (secondaryButtonTitle != other.secondaryButtonTitle) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the same four text fields that equals compares, so equal instances get equal
            // hashes. A null title or secondary title counts as 0.
            var result = alertTitle?.hashCode() ?: 0
            result = 31 * result + alertDescription.hashCode()
            result = 31 * result + primaryButtonTitle.hashCode()
            result = 31 * result + (secondaryButtonTitle?.hashCode() ?: 0)
            return result
        }
    }

    sealed interface Effect {
        data class DisplayDialog(val dlDialog: DlAlertParameters) : Effect
        data class StartBrowserIntent(
            val url: String,
            val openInExternalBrowser: Boolean,
            val bookingReference: String?
        ) : Effect
    }

    sealed class State {
        object Hidden : State()
        data class Visible(val warningBannerItem: WarningBannerItem) : State()
    }

    /**
     * The store starts Hidden, so no banner shows until handleWarningBanner runs. The trailing
     * block given to StateStore is empty.
     */
    val store: StateStore<State, Effect> = StateStore(viewModelScope, State.Hidden) { }

    /**
     * The banner becomes Visible only when the feature flag is on and the item has non-null banner
     * text. A null item also ends Hidden, because item?.bannerText() is then null.
     */
    fun handleWarningBanner(item: WarningBannerItem?) {
        store.intent {
            if (featureFlags.warningBanner().isEnabled()) {
                if (item?.bannerText() != null) {
                    updateState { State.Visible(item) }
                } else {
                    updateState { State.Hidden }
                }
            } else {
                updateState { State.Hidden }
            }
        }
    }

    fun onWarningBannerClick(
        warningBannerItem: WarningBannerItem,
        appSectionEnum: AppSectionEnum?
    ) {
        // Alert types get item-specific data under the banner-click key. Any other type falls back
        // to the default evars for the given section, which may be null.
        val specificAnalyticsProperties: Map<String, Any> = if (isAlertType(warningBannerItem)) {
            analyticsData(AdobeAnalyticsKey.COVID_WARNING_BANNER_CLICK, warningBannerItem)
        } else {
            defaultAnalytics(appSectionEnum)
        }

        trackAction(specificAnalyticsProperties)
        // Tracking is sent before the browser or popup intent is started.
        startBrowserOrShowPopup(warningBannerItem)
    }

    /**
     * Only alert types are tracked on dismiss. Nothing changes the state here, so the banner stays
     * Visible.
     */
    private fun onDismissClick(item: WarningBannerItem) {
        if (isAlertType(item)) {
            trackAction(analyticsData(AdobeAnalyticsKey.COVID_WARNING_DISMISS_CLICK, item))
        }
    }

    private fun handlePrimaryButtonClick(item: WarningBannerItem) {
        store.intent {
            if (isAlertType(item)) {
                trackAction(analyticsData(AdobeAnalyticsKey.COVID_WARNING_PRIMARY_CLICK, item))
            }

            // The booking reference is null when there is no next flight booking, and it is passed
            // on as null.
            val bookingReference = nextFlightBookingRepository.nextFlightBooking()?.booking()?.bookingReference()

            // Without a primary URL no effect is posted, and the tap only produces tracking.
            item.primaryButtonUrl()?.let { linkUrl ->
                postSideEffect(
                    Effect.StartBrowserIntent(linkUrl, item.openInExternalBrowser(), bookingReference)
                )
            }
        }
    }

    private fun handleSecondaryButtonClick(item: WarningBannerItem) {
        store.intent {
            if (isAlertType(item)) {
                trackAction(analyticsData(AdobeAnalyticsKey.COVID_WARNING_SECONDARY_CLICK, item))
            }

            val bookingReference = nextFlightBookingRepository.nextFlightBooking()?.booking()?.bookingReference()
            item.secondaryButtonUrl()?.let { linkUrl ->
                postSideEffect(
                    Effect.StartBrowserIntent(
                        linkUrl, item.openInExternalBrowser(), bookingReference
                    )
                )
            }
        }
    }

    private fun startBrowserOrShowPopup(item: WarningBannerItem) {
        store.intent {
            val bookingReference = nextFlightBookingRepository.nextFlightBooking()?.booking()?.bookingReference()
            // With a URL, the browser effect is posted and the item stays Visible. Otherwise the
            // item needs a description. Without one, return@intent exits with no state change and
            // no dialog.
            item.url()?.let { linkUrl ->
                postSideEffect(
                    Effect.StartBrowserIntent(linkUrl, item.openInExternalBrowser(), bookingReference)
                )
                updateState { State.Visible(item) }
            } ?: run {
                val alertDescription = item.description() ?: return@intent
                updateState { State.Visible(item) }

                val dlAlert = DlAlertParameters(
                    alertTitle = item.title(),
                    alertDescription = alertDescription,
                    primaryAction = { intent { handlePrimaryButtonClick(item) } },
                    primaryButtonTitle = primaryButtonTitle(item),
                    secondaryButtonTitle = secondaryButtonTitle(item),
                    secondaryAction = { intent { handleSecondaryButtonClick(item) } },
                    closeAction = { intent { onDismissClick(item) } }
                )
                postSideEffect(Effect.DisplayDialog(dlAlert))
            }
        }
    }

    /**
     * Falls back to the translated default when the text is null or empty. For example, "" gives
     * defaultPrimaryButtonText().
     */
    private fun primaryButtonTitle(item: WarningBannerItem): String =
        item.primaryButtonText()?.takeIf { it.isNotEmpty() }
            ?: warningBannerTranslationService.defaultPrimaryButtonText()

    /**
     * Returns null for both a missing and an empty secondary text.
     */
    private fun secondaryButtonTitle(item: WarningBannerItem): String? =
        if (item.secondaryButtonText() != null) item.secondaryButtonText().takeIf { !it.isNullOrEmpty() } else null

    // Logging
    private fun analyticsData(interaction: AdobeAnalyticsKey, item: WarningBannerItem): Map<String, Any> {
        // Only alert types reach this method, so the SECTION_LABELS lookup always finds a label.
        // For example, type "INFORM" with tracking label "x" yields "App: " + the HOME section +
        // ": Inform" + the key's context data key + ":x".
        val interactionsEvarValue = String.format(
            "App: %s: %s",
            DEFAULT_SECTION.appSection,
            SECTION_LABELS[item.type()] + interaction.contextDataKey + ":${item.trackingLabel()}"
        )
        // A blank route leaves out the route evar and sends only the interactions evar.
        return if (item.route().isNotBlank()) mapOf(
            AdobeAnalyticsKey.INTERACTIONS_EVAR.contextDataKey to interactionsEvarValue,
            AdobeAnalyticsKey.ROUTE_EVAR.contextDataKey to item.route()
        )
        else mapOf(AdobeAnalyticsKey.INTERACTIONS_EVAR.contextDataKey to interactionsEvarValue)
    }

    private fun defaultAnalytics(appSectionEnum: AppSectionEnum?) =
        adobeAnalyticsEvarsProvider.defaultEvars(
            appSectionEnum, AdobeAnalyticsKey.WARNING_BANNER
        )

    private fun isAlertType(item: WarningBannerItem): Boolean {
        // The comparison is exact and case-sensitive against the three keys of SECTION_LABELS.
        return item.type() == "GENERIC" ||
            item.type() == "INFORM" ||
            item.type() == "COLLECT"
    }

    /**
     * Global data is fetched again on each call and sent with every action under the interactions
     * action key.
     */
    private fun trackAction(it: Map<String, Any?>) {
        analyticsManager.trackAction(
            AdobeAnalyticsKey.INTERACTIONS_ACTION.contextDataKey,
            it,
            adobeAnalyticsGlobalDataProvider.globalData()
        )
    }

    companion object {
        private val SECTION_LABELS = mapOf(
            "INFORM" to "Inform",
            "COLLECT" to "Collect",
            "GENERIC" to "Generic"
        )
        /**
         * The alert analytics string always uses HOME, whatever section is passed to
         * onWarningBannerClick.
         */
        private val DEFAULT_SECTION = AppSectionEnum.HOME
    }
}
