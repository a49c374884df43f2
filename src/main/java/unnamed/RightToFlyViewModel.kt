/*
 * Drives a screen that shows a booking's covid travel wallet, built on an Orbit MVI container
 * whose state is either Initial or Results. When the container starts, it asks the host to refresh
 * the wallet rather than loading data itself; fetchCovidWallet then loads the transaction,
 * resolves the city names and publishes the Results state. The passenger-button handlers turn
 * clicks into analytics events and one-off side effects for the UI. Passenger-button clicks rely
 * on walletTripDetails, which only a successful fetch fills in.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.righttofly.presentation.model.RightToFlyData
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class RightToFlyViewModel(
    savedStateHandle: SavedStateHandle,
    private val rightToFlyRepository: RightToFlyRepository,
    private val logger: Logger,
    private val trackInteraction: TrackInteraction,
    private val baAirportsSqliteDb: BaAirportsSqliteDb,
) : ViewModel(), ContainerHost<RightToFlyViewModel.UiState, RightToFlyViewModel.SideEffect> {

    /**
     * The `!!` makes construction throw if the saved state has no "rightToFlyData" entry, so the
     * screen must always be opened with it.
     */
    private val rightToFlyData: RightToFlyData = savedStateHandle["rightToFlyData"]!!
    /**
     * Set only after a successful fetch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var walletTripDetails: WalletTripDetails

    /**
     * onCreate runs once when the container starts, so the first refresh request goes out without
     * any call from the UI.
     */
    override val container: Container<UiState, SideEffect> = container(
        initialState = UiState.Initial,
        onCreate = { getOnlineCheckInApplicability() }
    )

    fun fetchCovidWallet(ignoreCache: Boolean, transactionId: String): Job = intent {
        try {
            // The state drops back to Initial before loading, so a repeated fetch hides the
            // previous results until the new ones arrive or an error leaves it at Initial.
            reduce { UiState.Initial }

            val requestModel = rightToFlyData.toRequestModel(ignoreCache)
            val covidTravelWallet = rightToFlyRepository.getTransactionDetails(requestModel, transactionId)

            // Falls back to the city name that was passed in when the database has no name for the
            // wallet's destination code.
            val destinationCity = baAirportsSqliteDb.getCityNameForAirport(covidTravelWallet.tripDestination.code) ?: rightToFlyData.destinationAirport.cityName
            val originCity = rightToFlyData.originAirport.cityName

            // Stored before the state update, so a later provider-button click reads the same trip
            // that is on screen.
            walletTripDetails = buildWalletTripDetails(
                covidTravelWallet = covidTravelWallet,
                originCity = originCity,
                destinationCity = destinationCity
            )

            reduce { UiState.Results(walletTripDetails) }
        } catch (error: InternalStateException) {
            // Retry uses the same ignoreCache value as the failed request.
            postSideEffect(SideEffect.DisplayNoInternetMessage(onRetryClicked = { fetchCovidWallet(ignoreCache, transactionId) }))
        } catch (ex: Exception) {
            // Any other failure is logged and shows a generic error with no retry.
            logger.log(ex)
            postSideEffect(SideEffect.DisplayGenericError)
        }
    }

    /**
     * Posts a refresh request with ignoreCache false, leaving the host free to use cached data on
     * first load.
     */
    private fun getOnlineCheckInApplicability() = intent {
        postSideEffect(
            SideEffect.RefreshCovidWallet(
                flightId = rightToFlyData.flightId,
                bookingReference = rightToFlyData.bookingReference,
                ignoreCache = false,
                fetchCovidDocs = true
            )
        )
    }

    fun onPassengerCovidButtonClicked(passengerInfo: PassengerInfo, isVeriFlyInstalled: Boolean) = intent {
        // An unknown source only logs, so the user sees nothing happen.
        when (passengerInfo.covidDocumentType) {
            SupportProvider.VERIFLY -> showVeriFlyDialog(isVeriFlyInstalled)
            SupportProvider.SALESFORCE -> showSalesForceDialog()
            SupportProvider.UNKNOWN -> logger.log(Throwable("Covid Document Source is Unknown"))
        }
    }

    fun onPassengerPassportButtonClicked(passengerInfo: PassengerInfo) = intent {
        // Only the warning status leads anywhere; clicks for any other passport status are
        // ignored.
        if (passengerInfo.passportDocumentStatus == DocumentDisplayMode.DISPLAY_WARNING_DOCUMENT) {
            trackContextDataKey(AnalyticsKey.RTF_APIS)

          // do the navigation to manage my booking with the booking reference filled in
            val bookingReference: String = rightToFlyData.bookingReference
            postSideEffect(SideEffect.DisplayManageMyBooking(bookingReference))
        }
    }

    fun onPlaystoreButtonClicked() = intent {
        trackContextDataKey(AnalyticsKey.RTF_GO_TO_VERIFLY_INSTALL)
        postSideEffect(SideEffect.OpenPlayStore)
    }

    /**
     * Same request as on creation, but with ignoreCache true, so documents changed in the web view
     * are fetched fresh.
     */
    fun onReturnFromWebView() = intent {
        postSideEffect(
            SideEffect.RefreshCovidWallet(
                flightId = rightToFlyData.flightId,
                bookingReference = rightToFlyData.bookingReference,
                ignoreCache = true,
                fetchCovidDocs = true
            )
        )
    }

    private fun showSalesForceDialog() = intent {
        try {
            trackContextDataKey(AnalyticsKey.RTF_COLLECT_COVID_DOCS_SALESFORCE)
            // Reading walletTripDetails before any fetch has finished throws, and the catch below
            // logs it; when the segment list is null, nothing is posted.
            walletTripDetails.bookingFlightSegments?.let { bookingFlightSegments ->
                val encryptedPnr = walletTripDetails.encryptedPnr
                postSideEffect(
                    SideEffect.LaunchSalesforceWebView(
                        bookingFlightSegments = bookingFlightSegments,
                        encryptedPnr = encryptedPnr
                    )
                )
            }
        } catch (ex: Exception) {
            logger.log(ex)
        }
    }

    /**
     * Emits a different analytics key and side effect depending on whether the app is installed,
     * letting the UI offer either to open it or to go to the store.
     */
    private fun showVeriFlyDialog(isVeriFlyInstalled: Boolean) = intent {
        if (isVeriFlyInstalled) {
            trackContextDataKey(AnalyticsKey.RTF_OPEN_VERIFLY_INSTALLED)
            postSideEffect(SideEffect.VeriFlyInstalled)
        } else {
            trackContextDataKey(AnalyticsKey.RTF_OPEN_VERIFLY_NOT_INSTALLED)
            postSideEffect(SideEffect.VeriFlyNotInstalled)
        }
    }

    private fun buildWalletTripDetails(covidTravelWallet: CovidTravelWallet, originCity: String, destinationCity: String): WalletTripDetails {
        return WalletTripDetails(
            overallDocVerificationStatus = covidTravelWallet.overallDocVerificationStatus,
            originCity = originCity,
            destinationCity = destinationCity,
            passengers = covidTravelWallet.passengers,
            bookingFlightSegments = covidTravelWallet.bookingFlightSegment,
            encryptedPnr = covidTravelWallet.encryptedPnr
        )
    }

    /**
     * Public and synchronous; all analytics go to the travel wallet section with the same "App:
     * %s: %s" format string.
     */
    fun trackContextDataKey(contextDataKeyEnum: AnalyticsKey) {
        val contextDataKey = contextDataKeyEnum.contextDataKey
        trackInteraction.track(
            AppSection.TRAVEL_WALLET,
            contextDataKey,
            "App: %s: %s"
        )
    }

    sealed interface UiState {
        data class Results(val covidWallet: WalletTripDetails) : UiState
        object Initial : UiState
    }

    sealed interface SideEffect {
        object CloseScreen : SideEffect
        object DisplayGenericError : SideEffect
        data class DisplayManageMyBooking(val bookingReference: String) : SideEffect
        /**
         * Lambdas compare by reference, so two retry messages are equal only if they hold the same
         * lambda instance.
         */
        data class DisplayNoInternetMessage(val onRetryClicked: (() -> Unit)) : SideEffect
        object OpenPlayStore : SideEffect
        /**
         * ignoreCache is false on first load and true after returning from the web view; both
         * existing calls set fetchCovidDocs to true.
         */
        data class RefreshCovidWallet(val flightId: String,
                                      val bookingReference: String,
                                      val ignoreCache: Boolean,
                                      val fetchCovidDocs: Boolean) : SideEffect
        data class LaunchSalesforceWebView(val bookingFlightSegments: List<BookingFlightSegment2>, val encryptedPnr: String?) : SideEffect
        object VeriFlyInstalled : SideEffect
        object VeriFlyNotInstalled : SideEffect
    }

}
