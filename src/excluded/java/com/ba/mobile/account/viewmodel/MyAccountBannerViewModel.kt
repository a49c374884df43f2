/*
 * Shows a time-limited account banner through an Orbit MVI container. Each time the UI subscribes,
 * the banner configuration is loaded, checked against the injected clock and reduced to either a
 * visible banner or NotVisible. Callbacks stored in the banner state start new intents that record
 * a tracking interaction and post a one-shot effect, so the UI can navigate or hide the banner.
 * Any failure while loading is logged and leaves the banner hidden.
 */
package com.ba.mobile.account.viewmodel

import androidx.lifecycle.ViewModel
import java.time.ZonedDateTime
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.BannerButton
import unnamed.ErrorLogger
import unnamed.LocaleProvider
import unnamed.MyAccountBannerRepository
import unnamed.TrackInteraction
import unnamed.TrackingSection

class MyAccountBannerViewModel(
    private val repository: MyAccountBannerRepository,
    private val trackInteraction: TrackInteraction,
    private val exceptionLogger: ErrorLogger,
    private val now: () -> ZonedDateTime,
) : ViewModel(), ContainerHost<MyAccountBannerViewModel.BannerState, MyAccountBannerViewModel.BannerEffect> {

    sealed class BannerState {
        data class MyAccountBanner(
            val bannerTitle: String,
            val bannerMessage: String,
            val bannerButton: BannerButton?,
            val onDismissClicked: () -> Unit,
            val isDismissible: Boolean
        ) : BannerState()

        data object NotVisible : BannerState()
    }

    sealed class BannerEffect {
        data class NavigateToMobileWeb(val url: String) : BannerEffect()
        data object HideBanner : BannerEffect()
    }

    /**
     * repeatOnSubscription reruns the load whenever the UI starts collecting again, so the display
     * period is checked again on each new subscription.
     */
    override val container: Container<BannerState, BannerEffect> = container(
        initialState = BannerState.NotVisible,
        onCreate = { repeatOnSubscription { getMyAccountBanner() } },
    )

    /**
     * The state stays MyAccountBanner after dismissing; hiding depends on the UI handling
     * HideBanner, and a later subscription reloads the banner without regard to this dismissal.
     */
    private suspend fun SimpleSyntax<BannerState, BannerEffect>.dismiss() {
        trackInteraction(TrackingSection.MY_ACCOUNT, "Banner: Dismiss")
        postSideEffect(BannerEffect.HideBanner)
    }

    /**
     * Returns null when either the label or the URL is null or empty, so the banner has no button;
     * for example, label "Book" with an empty URL gives null.
     */
    private fun createBannerButton(primaryLabel: String?, url: String?): BannerButton? {
        return if (primaryLabel.isNullOrEmpty() || url.isNullOrEmpty()) {
            null
        } else {
            BannerButton(
                primaryLabel = primaryLabel,
                navigateToMobileWeb = { intent { navigateToMobileWeb(url) } }
            )
        }
    }

    private suspend fun SimpleSyntax<BannerState, BannerEffect>.getMyAccountBanner() {
        try {
            val bannerConfig = repository.getMyAccountBanner()
            // The clock is read once, and the range is inclusive, so a time equal to the start or
            // end still shows the banner.
            val timeNow = now()
            reduce {
                // The banner is shown only while the current time lies within its configured period
                val isShown = timeNow in bannerConfig.start..bannerConfig.end
                if (isShown) {
                    val currentLocale = LocaleProvider.getLocale()
                    // first throws when no content matches the current language; the catch below
                    // turns that into NotVisible.
                    val bannerContent = bannerConfig.contents.first {
                        it.inAppLanguageCode == currentLocale.language
                    }
                    BannerState.MyAccountBanner(
                        bannerTitle = bannerContent.title,
                        bannerMessage = bannerContent.message,
                        bannerButton = createBannerButton(
                            primaryLabel = bannerContent.mobileApplicationSecondaryCtaCopy,
                            url = bannerConfig.mobileApplicationSecondaryCtaUrl
                        ),
                        onDismissClicked = { intent { dismiss() } },
                        isDismissible = bannerConfig.isDismissible
                    )
                } else {
                    BannerState.NotVisible
                }
            }
        } catch (t: Throwable) {
            // Catching Throwable covers both repository failures and missing localized content.
            exceptionLogger(t)
            reduce { BannerState.NotVisible }
        }
    }

    private suspend fun SimpleSyntax<BannerState, BannerEffect>.navigateToMobileWeb(bannerCtaUrl: String) {
        // The tracking label includes the full target URL.
        trackInteraction(TrackingSection.MY_ACCOUNT, "Banner: $bannerCtaUrl")
        postSideEffect(BannerEffect.NavigateToMobileWeb(bannerCtaUrl))
    }

    companion object
}
