/*
 * Drives a sales banner. While the view is subscribed, the container polls the repository every
 * ten seconds and turns each response into one State: either a Status object or a Banner that
 * holds a UI model. Alongside the published state, a private InternalState keeps the fallback URL
 * and campaign details of the last banner shown. It is written inside the same reduce and cleared
 * to null whenever no banner is shown. CTA clicks read that snapshot to post a navigation Effect.
 */
package com.ba.mobile.saleshub.banner.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.saleshub.hub.presentation.CampaignDetails
import java.net.URL
import kotlinx.coroutines.delay
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.CountdownUiFactory
import unnamed.DateWindowChecker
import unnamed.ErrorLogger
import unnamed.ErrorLogger2
import unnamed.FeatureFlags
import unnamed.QueryParameterGetter
import unnamed.QueryParameterSet
import unnamed.SalesHubBanner
import unnamed.SalesHubBannerRepository
import unnamed.SalesHubBannerUiModel
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class SalesHubBannerViewModel(
    private val salesHubBannerRepository: SalesHubBannerRepository,
    private val exceptionLoggerV2: ErrorLogger,
    private val featureFlags: FeatureFlags,
    private val dateWindowChecker: DateWindowChecker,
    private val countdownUiFactory: CountdownUiFactory,
    private val queryParameterGetter: QueryParameterGetter
) : ViewModel(), ContainerHost<State, Effect> {

    /**
     * Null whenever the published state is not Banner. Every branch of
     * makeRequestAndHandleResponse sets this field together with the state, so clicks always see
     * data matching the banner on screen.
     */
    private var internalState: InternalState? = null

    override val container: Container<State, Effect> = container(State.Status.Initial) {
        // Poll the banner every 10 seconds while subscribed
        repeatOnSubscription {
            // The loop has no exit of its own. It stops only when its coroutine is cancelled,
            // which the delay call observes.
            while (true) {
                makeRequestAndHandleResponse()
                delay(10_000)
            }
        }
    }

    private fun isBannerActive(salesHubBanner: SalesHubBanner): Boolean {
        return dateWindowChecker.isActive(salesHubBanner)
    }

    fun ctaButtonClicked() = intent {
        // With no accepted banner, for example before the first successful poll or after a poll
        // cleared it, the click posts nothing.
        val state = internalState ?: return@intent
        if (featureFlags.isNativeSalesHubEnabled) {
            // Native launch needs a non-empty deep link. A null or empty one falls back to the web
            // view with the fallback URL, which may itself be null.
            if (state.campaignDetails.deepLink.isNullOrEmpty()) {
                postSideEffect(Effect.LaunchSalesHubWebView(state.fallbackSalesPageURL))
            } else {
                postSideEffect(Effect.LaunchSalesHubNative(state.campaignDetails, state.fallbackSalesPageURL))
            }
        } else {
            postSideEffect(Effect.LaunchSalesHubWebView(state.fallbackSalesPageURL))
        }
    }

    private fun toUiModel(salesHubBanner: SalesHubBanner): SalesHubBannerUiModel {
        val countdown = countdownUiFactory.create(salesHubBanner.startDate, salesHubBanner.endDate)
        // The override applies only when a countdown exists. For example, if the override is set
        // but create returns null, the plain title is shown.
        val title = if (countdown != null && salesHubBanner.titleOverride != null) {
            salesHubBanner.titleOverride
        } else {
            salesHubBanner.title
        }

        return SalesHubBannerUiModel(
            title,
            salesHubBanner.subtitle,
            salesHubBanner.imageUrl,
            salesHubBanner.ctaText,
            salesHubBanner.ctaUrl,
            countdown
        )
    }

    private fun toInternalState(banner: SalesHubBanner): InternalState {
        // Query parameters are read from the fallback URL with the default parameter set, even
        // when that URL is null on the native-only path.
        return InternalState(
            banner.fallbackSalesPageUrl,
            CampaignDetails(
                banner.campaignData,
                queryParameterGetter.getParameters(
                    banner.fallbackSalesPageUrl,
                    QueryParameterSet.defaults()
                )
            )
        )
    }

    private suspend fun ContainerScope<State, Effect>.makeRequestAndHandleResponse() {
        // With the flag off, the fetch is skipped and Loading is shown rather than Hidden. Each
        // poll re-checks the flag, so enabling it resumes fetching within ten seconds.
        if (!featureFlags.isSalesHubEnabled) {
            reduce {
                internalState = null
                State.Status.Loading
            }
            return
        }

        try {
            val salesHubBanner = salesHubBannerRepository.fetchBanner()
            if (salesHubBanner == null) {
                reduce {
                    internalState = null
                    State.Status.NoBanner
                }
            } else {
                reduce {
                    // The date window is checked first, so an inactive banner is always Hidden.
                    // Next, a missing fallback URL is allowed only with campaign data and the
                    // native flag on. For example, URL null, campaign data present and native off
                    // gives NoFallbackUrl.
                    if (isBannerActive(salesHubBanner)) {
                        when {
                            salesHubBanner.fallbackSalesPageUrl == null -> {
                                if (salesHubBanner.campaignData == null) {
                                    ErrorLogger2.log("Unable to show SalesHub Banner due to 204 - No Campaign Data")
                                    internalState = null
                                    State.Status.NoCampaignData
                                } else {
                                    if (featureFlags.isNativeSalesHubEnabled) {
                                        internalState = toInternalState(salesHubBanner)

                                        State.Banner(toUiModel(salesHubBanner))
                                    } else {
                                        ErrorLogger2.log("Unable to show SalesHub Banner due to No fallbackSalesPageUrl")
                                        internalState = null
                                        State.Status.NoFallbackUrl
                                    }
                                }
                            }

                            else -> {
                                internalState = toInternalState(salesHubBanner)
                                State.Banner(toUiModel(salesHubBanner))
                            }
                        }
                    } else {
                        internalState = null
                        State.Status.Hidden
                    }
                }
            }
        } catch (t: Exception) {
            // A failed fetch is logged and shown as Error. Clearing the snapshot turns later CTA
            // clicks into no-ops until a poll succeeds.
            exceptionLoggerV2.log(t)
            reduce {
                internalState = null
                State.Status.Error
            }
        }
    }

    sealed class State {
        sealed class Status : State() {
            object Initial : Status()
            object Error : Status()
            object NoBanner : Status()
            object Loading : Status()
            object Hidden : Status()
            object NoCampaignData : Status()
            object NoFallbackUrl : Status()
        }

        data class Banner(val salesHubBannerUiModel: SalesHubBannerUiModel) : State()
    }

    sealed class Effect {
        /**
         * The URL is nullable because a banner may be shown without a fallback sales page URL.
         */
        data class LaunchSalesHubWebView(val url: URL?) : Effect()
        data class LaunchSalesHubNative(
            val campaignDetails: CampaignDetails,
            val fallbackSalesPageURL: URL?
        ) : Effect()
    }

    /**
     * Snapshot of the data a CTA click needs, kept out of the published State.
     */
    data class InternalState(val fallbackSalesPageURL: URL?, val campaignDetails: CampaignDetails)
}
