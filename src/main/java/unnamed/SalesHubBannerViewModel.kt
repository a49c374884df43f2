/*
 * Keeps a sales banner up to date by fetching it every ten seconds while the view is subscribed
 * and turning each result into a view state. Each cycle first checks a feature flag, then fetches,
 * then either shows a banner or reports one of several status reasons. The reducers also set or
 * clear the shared internalState, which holds the URLs and campaign details for the banner on
 * screen. ctaButtonClicked reads that state and posts a side effect to open either a web view or a
 * native screen.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.saleshub.hub.presentation.CampaignDetails
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AsyncFetcher
import unnamed.BannerVisibilityFilter
import unnamed.CountdownFactory
import unnamed.FeatureFlags
import unnamed.Logger3
import unnamed.SalesHubBanner
import unnamed.SalesHubBannerUiModel
import unnamed.UrlKeyResolver
import java.net.URL

class SalesHubBannerViewModel(
    private val salesHubBannerRepository: AsyncFetcher,
    private val exceptionLoggerV2: Logger3,
    private val featureFlags: FeatureFlags,
    private val dateWindowChecker: BannerVisibilityFilter,
    private val countdownUiFactory: CountdownFactory,
    private val queryParameterGetter: UrlKeyResolver,
) : ViewModel(), ContainerHost<SalesHubBannerViewModel.ViewState, SalesHubBannerViewModel.SideEffect> {

    /**
     * The state stays Loading until the first fetch cycle finishes.
     */
    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState.Status.Loading,
    ) {
        // Refresh the banner every 10 seconds while subscribed
        repeatOnSubscription {
            // The loop stops only when repeatOnSubscription cancels this coroutine after the last
            // subscriber leaves; delay gives that cancellation a place to take effect between
            // cycles.
            while (true) {
                makeRequestAndHandleResponse()
                delay(10000L)
            }
        }
    }

    /**
     * Internal state of banner view model
     */
    private var internalState: SalesHubBannerViewModel.InternalState? = null

    /**
     * The campaign name is read from the fallback sales page URL, not from the banner's own url.
     */
    private fun toInternalState(banner: SalesHubBanner) = InternalState(
        fallbackSalesPageURL = banner.fallbackSalesPageURL,
        campaignDetails = CampaignDetails(
            pageUrl = banner.url,
            campaignName = queryParameterGetter.resolveKey(
                banner.fallbackSalesPageURL,
                campaignName,
            ),
        ),
    )

    private data class InternalState(
        val fallbackSalesPageURL: URL?,
        val campaignDetails: CampaignDetails,
    )

    /**
     * If no banner is shown, internalState is null and a click posts nothing. The newsletter flag
     * is read again at click time, so it can differ from its value when the banner was reduced.
     */
    fun ctaButtonClicked() =
        intent {
            internalState?.let { viewState ->
                if (featureFlags.isNewsletterSubscribed()) {
                    // A null or empty page URL cannot open the native screen, so the web view is
                    // used instead.
                    if (viewState.campaignDetails.pageUrl.isNullOrEmpty()) {
                        postSideEffect(SideEffect.LaunchSalesHubWebView(viewState.fallbackSalesPageURL))
                    } else {
                        postSideEffect(
                            SideEffect.LaunchSalesHubNative(
                                campaignDetails = viewState.campaignDetails,
                                fallbackSalesPageURL = viewState.fallbackSalesPageURL,
                            ),
                        )
                    }
                } else {
                    postSideEffect(SideEffect.LaunchSalesHubWebView(viewState.fallbackSalesPageURL))
                }
            }
        }

    /**
     * The flag is checked on every cycle, so turning it off hides the banner on the next tick
     * without a fetch. A null result means no banner, and any thrown exception is logged and shown
     * as Error.
     */
    private suspend fun Syntax<ViewState, SideEffect>.makeRequestAndHandleResponse() {
        if (!featureFlags.isMealSelected()) {
            reduce { reduceNotEnabled() }
            return
        }
        try {
            val salesHubBanner = salesHubBannerRepository.fetch()
            if (salesHubBanner != null) {
                reduce { reduceBanner(salesHubBanner) }
            } else {
                reduce { reduceNoBanner() }
            }
        } catch (e: Exception) {
            exceptionLoggerV2.log(e)
            reduce { reduceFailure() }
        }
    }

    private fun isWithinDateWindow(salesHubBanner: SalesHubBanner): Boolean =
        dateWindowChecker.shouldShow(salesHubBanner)

    /**
     * The order of checks matters. A banner with a fallback URL shows whatever its url is. With no
     * fallback URL and no url, the result is NoCampaignData. With no fallback URL but a url, the
     * banner shows only when the newsletter flag is on, and otherwise gives NoFallbackUrl.
     */
    private fun IntentContext<ViewState>.reduceBanner(salesHubBanner: SalesHubBanner): ViewState =
        if (isWithinDateWindow(salesHubBanner)) {
            if (salesHubBanner.fallbackSalesPageURL != null) {
                internalState = toInternalState(salesHubBanner)
                val bannerUiModel = toUiModel(salesHubBanner)
                ViewState.Banner(bannerUiModel)
            } else if (salesHubBanner.url == null) {
                Logger.log("Unable to show SalesHub Banner due to 204 - No Campaign Data")
                internalState = null
                ViewState.Status.NoCampaignData
            } else if (featureFlags.isNewsletterSubscribed()) {
                internalState = toInternalState(salesHubBanner)
                val bannerUiModel = toUiModel(salesHubBanner)
                ViewState.Banner(bannerUiModel)
            } else {
                Logger.log("Unable to show SalesHub Banner due to No fallbackSalesPageUrl")
                internalState = null
                ViewState.Status.NoFallbackUrl
            }
        } else {
            internalState = null
            ViewState.Status.Hidden
        }

    private fun toUiModel(salesHubBanner: SalesHubBanner): SalesHubBannerUiModel =
        run {
            val countdown = countdownUiFactory.create(
                salesHubBanner.endDate,
                salesHubBanner.countdownDays,
            )
            val title = when {
                // The countdown title replaces the plain title only if both exist. For example, if
                // the factory returns null, the plain title is used even when countdownTitle is
                // set.
                countdown != null && salesHubBanner.countdownTitle != null -> salesHubBanner.countdownTitle
                else -> salesHubBanner.title
            }
            SalesHubBannerUiModel(
                title = title,
                description = salesHubBanner.description,
                ctaText = salesHubBanner.ctaText,
                backgroundImage = salesHubBanner.backgroundImage,
                layout = salesHubBanner.layout,
                countdownUiModel = countdown,
            )
        }

    /**
     * Clearing internalState keeps a later click from opening a campaign that is no longer shown.
     */
    private fun IntentContext<ViewState>.reduceNoBanner(): ViewState {
        internalState = null
        return ViewState.Status.NoBanner
    }

    private fun IntentContext<ViewState>.reduceFailure(): ViewState {
        internalState = null
        return ViewState.Status.Error
    }

    private fun IntentContext<ViewState>.reduceNotEnabled(): ViewState {
        internalState = null
        return ViewState.Status.Disabled
    }

    /**
     * Only Banner carries data; each Status object names the reason no banner is shown.
     */
    sealed class ViewState {
        data class Banner(val salesHubBannerUiModel: SalesHubBannerUiModel) :
            ViewState()

        sealed class Status : ViewState() {
            object Loading : Status()
            object Hidden : Status()
            object Error : Status()
            object Disabled : Status()
            object NoBanner : Status()
            object NoCampaignData : Status()
            object NoFallbackUrl : Status()
        }
    }

    sealed class SideEffect {
        /**
         * The URL is nullable, so the receiver may get no page to open.
         */
        data class LaunchSalesHubWebView(val url: URL?) : SideEffect()
        data class LaunchSalesHubNative(val campaignDetails: CampaignDetails, val fallbackSalesPageURL: URL?) : SideEffect()
    }
}
