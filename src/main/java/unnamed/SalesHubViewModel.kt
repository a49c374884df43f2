/*
 * Drives a sales page screen with Orbit MVI: the container starts in Loading and runs fetchHub as
 * its creation block, which checks connectivity, reads campaign details from SavedStateHandle,
 * fetches the campaign page and banner, and reduces to Hub. An exception in that chain is logged
 * and turned into a navigation side effect, to a saved fallback URL when one exists or home
 * otherwise. Click handlers each record an interaction under LOOK_SALES_PAGE before posting a side
 * effect for the view to act on. State changes only inside fetchHub; every other outcome is a
 * one-shot SideEffect.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.saleshub.hub.presentation.CampaignDetails
import java.net.URL
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class SalesHubViewModel(
    private val salesHubRepository: CampaignPageService,
    private val salesHubBannerRepository: AsyncFetcher,
    private val savedStateHandle: SavedStateHandle,
    private val exceptionLoggerV2: Logger2,
    private val connectivityRepository: StatefulItem,
    private val trackInteraction: AppSectionTracker,
    private val trackScreen: ScreenTracker,
) : ViewModel(), ContainerHost<SalesHubViewModel.State, SalesHubViewModel.SideEffect> {

    /**
     * fetchHub is the onCreate lambda, so it runs when Orbit creates the container; no branch of
     * it reduces on failure, so a failed or offline load leaves the state at Loading.
     */
    override val container: Container<State, SideEffect> = container(initialState = State.Loading) {
        fetchHub()
    }

    private suspend fun Syntax<State, SideEffect>.fetchHub() {
        // If we have no connection, there's no point trying to fetch the sales hub page.
        if (connectivityRepository.isActive()) {
            // Failures before the reduce (a missing bundle or parcel via !!, the blank-URL check,
            // or either fetch throwing) all land in the catch and leave the state at Loading.
            try {
                // 1. Get campaign page URL from saved state
                val savedStateBundle: Bundle? = savedStateHandle["campaignDetails"]
                // The parcel is read under the same key as the bundle itself; a null bundle and a
                // null parcel both throw NullPointerException here.
                val resolvedCampaignDetails: CampaignDetails = savedStateBundle?.getParcelable("campaignDetails")!!
                val campaignPageURL = resolvedCampaignDetails.pageUrl

                // if campaignPageURL is null or empty then throw an error
                check(!campaignPageURL.isNullOrEmpty()) { "No campaign URL" }

                // 2. we have a url, lets fetch a campaign page
                val campaignPage = salesHubRepository.fetchCampaignPage(campaignPageURL, resolvedCampaignDetails.campaignName)

                // 3. Sales Hub Fragment Banner
                val banner = salesHubBannerRepository.fetch()

                // 4. Show fetched content to the user.
                reduce { State.Hub(salesHubModel = campaignPage, banner = banner) }

                // 5. Track this screen
                trackScreen.track(AppSection.LOOK_SALES_PAGE, AppScreen.NOT_IN_USE)
            } catch (throwable: Exception) {
                // 6. Log possible cause
                exceptionLoggerV2.logException(throwable)

                // 7. retrieve fallback URL if present, and display
                val fallbackSalesPageUrl: URL? = savedStateHandle["fallbackSalesPageURL"]
                // The fallback URL is its own SavedStateHandle key holding a java.net.URL,
                // separate from the campaign bundle; when it is absent the user is sent home
                // instead.
                if (fallbackSalesPageUrl != null) {
                    postSideEffect(SideEffect.FallbackSalesPage(fallbackSalesPageUrl))
                } else {
                    postSideEffect(SideEffect.NavigateToHome)
                }
            }
        } else {
            // Offline, nothing is fetched or logged and the state stays Loading; the view learns
            // of it only through ShowNoConnection.
            postSideEffect(SideEffect.ShowNoConnection)
        }
    }


    /******************************************************
     *          PUBLIC FUNCTIONS WITH SIDE EFFECTS
     *****************************************************/
    fun onFindFlightsClicked() = intent {
        // Uses a fixed tag, unlike the other handlers, which pass a tag supplied by the caller.
        trackInteraction.track(AppSection.LOOK_SALES_PAGE, "planTrip")
        postSideEffect(SideEffect.FindFlights)
    }

    /**
     * Both url and analyticsTag come straight from the caller and are passed through unchanged.
     */
    fun onFragmentCtaClicked(url: String, analyticsTag: String) = intent {
        trackInteraction.track(AppSection.LOOK_SALES_PAGE, analyticsTag)
        postSideEffect(SideEffect.OpenLink(url))
    }

    fun onTileClicked(tileItem: TileItem) = intent {
        trackInteraction.track(AppSection.LOOK_SALES_PAGE, tileItem.analyticsTag)
        // Flattens TileItem for navigation: the origin and destination code objects are unwrapped
        // to strings via .code, and cabinCode may be null.
        postSideEffect(
            SideEffect.NavigateLowestPrice(
                destinationCityName = tileItem.destinationCityName,
                destinationCityCode = tileItem.destinationCode.code,
                originCityName = tileItem.originCityName,
                originCityCode = tileItem.originCode.code,
                cabinCode = tileItem.cabinCode,
                isReturn = tileItem.isReturn,
                numberOfNights = tileItem.numberOfNights
            )
        )
    }

    /**
     * Loading covers the initial fetch as well as any failed or offline outcome; Hub carries the
     * fetched page and an optional banner.
     */
    sealed class State {
        object Loading : State()
        data class Hub(val salesHubModel: SalesHubResult, val banner: SalesHubBanner?) : State()
    }

    /**
     * One-shot events for the view to act on; none of them alter State.
     */
    sealed interface SideEffect {
        data class FallbackSalesPage(val fallbackSalesPage: URL) : SideEffect
        object NavigateToHome : SideEffect
        data class OpenLink(val url: String) : SideEffect
        object FindFlights : SideEffect
        data class NavigateLowestPrice(
            val destinationCityName: String,
            val destinationCityCode: String,
            val originCityName: String,
            val originCityCode: String,
            val cabinCode: CabinClass4?,
            val isReturn: Boolean,
            val numberOfNights: Int
        ) : SideEffect

        /**
         * Posted only by fetchHub when the connectivity check fails.
         */
        object ShowNoConnection : SideEffect
    }
}
