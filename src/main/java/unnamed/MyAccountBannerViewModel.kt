/*
 * Drives a My Account banner with an Orbit MVI container that starts in NotVisible. While the
 * container has subscribers, onCreate reads the banner payload and the injected clock and reduces
 * them into either a visible MyAccountBanner state or NotVisible. Any failure is logged and also
 * yields NotVisible. Button and dismiss taps launch new intents that record a tracking event and
 * then post a side effect for the UI to act on, so dismissing never changes the state here.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.time.ZonedDateTime
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

class MyAccountBannerViewModel(
    private val myAccountBannerRepository: ValueProvider2,
    private val trackInteraction: AppSectionTracker,
    private val exceptionLogger: Logger2,
    private val now: () -> ZonedDateTime,
) : ViewModel(), ContainerHost<MyAccountBannerViewModel.State, MyAccountBannerViewModel.SideEffect> {

    override val container: Container<State, SideEffect> =
        container(
            initialState = State.NotVisible,
            onCreate = {
                repeatOnSubscription {
                    getMyAccountBanner()
                }
            }
        )

    private suspend fun Syntax<State, SideEffect>.getMyAccountBanner() {
        // This also catches the exception from first() in buildState when no translation matches
        // the device language, so that case logs the error and hides the banner.
        runCatching {
            val accountBanner = myAccountBannerRepository.payload
            // The clock is read once, so both bound checks in buildState compare against the same
            // instant.
            val time = now()
            reduce { buildState(accountBanner, time, this) }
        }.onFailure { throwable ->
            exceptionLogger.log(throwable)
            reduce { notVisibleState(this) }
        }
    }

    // The banner is shown only between its start and end times, in the device's language.
    private fun buildState(
        accountBanner: unnamed.MyAccountBanner,
        time: ZonedDateTime,
        reduceScope: IntentContext<State>,
    ): State {
        val startDateTime = accountBanner.startDateTime
        // Both bounds are inclusive: a time exactly equal to endDateTime still shows the banner.
        val shouldBeVisible =
            time <= accountBanner.endDateTime && time >= startDateTime

        val state = if (shouldBeVisible) {
            val activeLanguage = LocaleResolver.resolveLocale()
            accountBanner.translations
                .first { banner -> banner.language == activeLanguage.language }
                .let { banner ->
                    val bannerTitle = banner.title
                    val bannerMessage = banner.message
                    // The button exists only when both the label and the link are non-empty;
                    // otherwise the state carries null.
                    val bannerButton = createBannerButton(
                        primaryLabel = banner.primaryLabel,
                        primaryLinkUrl = accountBanner.primaryLinkUrl,
                    )
                    val isDismissible = accountBanner.isDismissible

                    State.MyAccountBanner(
                        bannerTitle = bannerTitle,
                        bannerMessage = bannerMessage,
                        bannerButton = bannerButton,
                        onDismissClicked = { onDismiss() },
                        isDismissible = isDismissible,
                    )
                }
        } else {
            State.NotVisible
        }
        return state
    }

    private fun notVisibleState(reduceScope: IntentContext<State>): State {
        val state = State.NotVisible
        return state
    }

    private fun emitNavigation(url: String) {
        // Each tap starts a separate intent, so navigation runs independently of the load in
        // onCreate.
        intent { navigateToMobileWeb(url) }
    }

    private suspend fun Syntax<State, SideEffect>.navigateToMobileWeb(url: String) {
        // The tracking call comes before the side effect, so the tap is recorded even if no one
        // collects the side effect.
        trackInteraction.track(AppSection.MY_ACCOUNT, "Banner: $url")
        postSideEffect(SideEffect.NavigateToMobileWeb(url))
    }

    private fun onDismiss() {
        intent { dismissBanner() }
    }

    private suspend fun Syntax<State, SideEffect>.dismissBanner() {
        trackInteraction.track(AppSection.MY_ACCOUNT, "Banner: Dismiss")
        postSideEffect(SideEffect.HideBanner)
    }

    /**
     * For example, label "Book" with a null or empty URL returns null, and so does a URL with an
     * empty label.
     */
    fun createBannerButton(primaryLabel: String?, primaryLinkUrl: String?): BannerButton? {
        return if (!primaryLabel.isNullOrEmpty() && !primaryLinkUrl.isNullOrEmpty()) {
            BannerButton(buttonTitle = primaryLabel, onClick = { emitNavigation(primaryLinkUrl); UnitValue })
        } else {
            null
        }
    }

    sealed class State {
        data object NotVisible : State()
        data class MyAccountBanner(
            val bannerTitle: String,
            val bannerMessage: String,
            val bannerButton: BannerButton?,
            val onDismissClicked: () -> Unit,
            val isDismissible: Boolean,
        ) : State()
    }

    /**
     * Side effects are one-off events for the view; HideBanner carries no data and leaves the
     * state untouched.
     */
    sealed class SideEffect {
        data class NavigateToMobileWeb(val url: String) : SideEffect()
        data object HideBanner : SideEffect()
    }
}
