/*
 * Drives a screen that shows a booking's travel and COVID document wallet, using flight and
 * booking details read from the saved state. When the container is created it asks the UI, through
 * a side effect, to refresh check-in applicability. getCovidWallet then fetches the wallet,
 * resolves city names and moves the state from Initial to Results. Passenger button handlers pick
 * a side effect from the passport status or COVID document source and record analytics through
 * trackContextEvent. The Salesforce path reads the trip details stored by the last successful
 * fetch, so it depends on that fetch having run first.
 */
package com.ba.mobile.righttofly.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.righttofly.presentation.model.RightToFlyData
import unnamed.AirportsSqliteDb
import unnamed.BookingFlightSegment
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContextDataKeyEnum
import unnamed.CovidDocumentSource
import unnamed.CovidWalletResponse
import unnamed.ErrorLogger
import unnamed.NoInternetException
import unnamed.PassengerInfo
import unnamed.PassportDocumentStatus
import unnamed.RightToFlyRepository
import unnamed.TrackInteraction
import unnamed.UseCaseType
import unnamed.WalletTripDetails
import unnamed.asTripDetailsData
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce

class RightToFlyViewModel(
    savedStateHandle: SavedStateHandle,
    private val rightToFlyRepository: RightToFlyRepository,
    private val logger: ErrorLogger,
    private val trackInteraction: TrackInteraction,
    private val baAirportsSqliteDb: AirportsSqliteDb
) : ViewModel(), ContainerHost<RightToFlyViewModel.ViewState, RightToFlyViewModel.ViewEffect> {

    /**
     * Set only by a successful getCovidWallet. Before that, reading it throws, and the catch in
     * showSalesForceDialog logs the error.
     */
    private lateinit var walletTripDetails: WalletTripDetails

    /**
     * The saved state must hold this key when the view model is created; otherwise construction
     * fails on the non-null assertion.
     */
    private val rightToFlyData = savedStateHandle.get<RightToFlyData>("rightToFlyData")!!

    /**
     * Starts in Initial, and the creation block sends the first, cache-allowed applicability
     * refresh.
     */
    override val container: Container<ViewState, ViewEffect> =
        container<ViewState, ViewEffect>(ViewState.Initial) {
            getOnlineCheckInApplicability()
        }

    fun getCovidWallet(transactionId: String) = intent {
        try {
            // Resets to Initial so a retry leaves no earlier Results showing while the request
            // runs.
            reduce { ViewState.Initial }

            val response =
                rightToFlyRepository.fetchCovidWallet(rightToFlyData.asTripDetailsData(), transactionId)

            // Falls back to the booked destination when the airport code is not in the local database
            val destinationCity =
                baAirportsSqliteDb.findCityName(response.destinationAirportCode)
                    ?: rightToFlyData.destinationAirport.cityName

            // The origin comes from the booked data rather than from the response, unlike the
            // destination.
            val originCity = rightToFlyData.originAirport.cityName

            walletTripDetails = buildWalletTripDetails(response, originCity, destinationCity!!)

            reduce { ViewState.Results(walletTripDetails) }

        } catch (networkException: NoInternetException) {
            postSideEffect(
                ViewEffect.DisplayNoInternetMessage(
                    onRetryClicked = {
                        getCovidWalletByTransactionId(transactionId)
                    }
                )
            )
        } catch (exception: Exception) {
            logger.logError(exception)
            postSideEffect(ViewEffect.ShowGenericError)
        }
    }

    private fun buildWalletTripDetails(
        response: CovidWalletResponse,
        originCity: String,
        destinationCity: String
    ) = WalletTripDetails(
        originCity,
        destinationCity,
        response.walletDocuments,
        response.bookingFlightSegments,
        response.encryptedPnr
    )

    fun onPlaystoreButtonClicked() = intent {
        trackContextEvent(ContextDataKeyEnum.RTF_GO_TO_VERIFLY_INSTALL)

        postSideEffect(ViewEffect.OpenPlaystore)
    }

    fun onPassengerPassportButtonClicked(passengerInfo: PassengerInfo) = intent {
        // Only a passport with a warning status opens Manage My Booking; every other status does
        // nothing.
        when (passengerInfo.passportDocumentStatus) {
            PassportDocumentStatus.DISPLAY_WARNING_DOCUMENT -> {
                trackContextEvent(ContextDataKeyEnum.RTF_APIS)

                postSideEffect(
                    ViewEffect.DisplayManageMyBooking(
                        rightToFlyData.bookingReference
                    )
                )
            }
            else -> {}
        }
    }

    fun onPassengerCovidButtonClicked(
        passengerInfo: PassengerInfo,
        isVeriFlyInstalled: Boolean
    ) = intent {
        // VERIFLY and SALESFORCE each open their own flow, and UNKNOWN is only logged.
        when (passengerInfo.covidDocumentSource) {
            CovidDocumentSource.VERIFLY -> {
                showVeriFlyDialog(isVeriFlyInstalled)
            }
            CovidDocumentSource.SALESFORCE -> {
                showSalesForceDialog()
            }
            CovidDocumentSource.UNKNOWN ->
                logger.logError(
                    Throwable("Covid Document Source is Unknown")
                )
            else -> {}
        }
    }

    private fun getCovidWalletByTransactionId(transactionId: String) = getCovidWallet(transactionId)

    /**
     * Unlike the startup request, this refresh sets ignoreCache to true, so data changed in the
     * web view can be fetched again.
     */
    fun onReturnFromWebView() = intent {
        postSideEffect(
            ViewEffect.RefreshCheckinApplicability(
                flightId = rightToFlyData.flightId,
                bookingReference = rightToFlyData.bookingReference,
                ignoreCache = true,
                fetchCovidDocs = true
            )
        )
    }

    private fun getOnlineCheckInApplicability() = intent {
        postSideEffect(
            ViewEffect.RefreshCheckinApplicability(
                flightId = rightToFlyData.flightId,
                bookingReference = rightToFlyData.bookingReference,
                ignoreCache = false,
                fetchCovidDocs = true
            )
        )
    }

    private fun showSalesForceDialog() = intent {
        try {
            trackContextEvent(ContextDataKeyEnum.RTF_COLLECT_COVID_DOCS_SALESFORCE)

            // When the stored trip has no flight segments, no web view is launched and no error is
            // shown; the analytics event above has still been recorded.
            walletTripDetails.bookingFlightSegments?.let {
                postSideEffect(
                    ViewEffect.LaunchSalesforceWebView(
                        bookingFlightSegments = it,
                        encryptedPnr = walletTripDetails.encryptedPnr
                    )
                )
            }
        } catch (exception: Exception) {
            logger.logError(exception)
        }
    }

    private fun showVeriFlyDialog(isVeriFlyInstalled: Boolean) = intent {
        // Each branch tracks its own event before posting the effect, so installed and
        // not-installed taps can be counted apart.
        if (isVeriFlyInstalled) {
            trackContextEvent(ContextDataKeyEnum.RTF_OPEN_VERIFLY_INSTALLED)

            postSideEffect(
                ViewEffect.OpenVeriFlyInstalled
            )
        } else {
            trackContextEvent(ContextDataKeyEnum.RTF_OPEN_VERIFLY_NOT_INSTALLED)

            postSideEffect(
                ViewEffect.OpenVeriFlyNotInstalled
            )
        }
    }

    /**
     * Every event is filed under TRAVEL_WALLET with the same format string; only the context key
     * taken from the enum changes.
     */
    fun trackContextEvent(contextDataKeyEnum: ContextDataKeyEnum) {
        trackInteraction(
            UseCaseType.TRAVEL_WALLET,
            contextDataKeyEnum.contextDataKey,
            "App: %s: %s"
        )
    }

    /**
     * One-off UI instructions that the screen handles once, kept apart from the persistent
     * ViewState.
     */
    sealed interface ViewEffect {
        /**
         * Carries a callback, so the screen can start a retry without knowing the transaction id.
         */
        data class DisplayNoInternetMessage(val onRetryClicked: () -> Unit) : ViewEffect
        object ShowGenericError : ViewEffect
        object OpenVeriFlyInstalled : ViewEffect
        object OpenVeriFlyNotInstalled : ViewEffect
        object OpenPlaystore : ViewEffect
        object CloseScreen : ViewEffect
        data class DisplayManageMyBooking(val bookingReference: String) : ViewEffect
        data class LaunchSalesforceWebView(
            val bookingFlightSegments: List<BookingFlightSegment>,
            val encryptedPnr: String?
        ) : ViewEffect
        /**
         * Sent both at startup and on return from the web view; the two differ only in
         * ignoreCache.
         */
        data class RefreshCheckinApplicability(
            val flightId: String,
            val bookingReference: String,
            val ignoreCache: Boolean,
            val fetchCovidDocs: Boolean
        ) : ViewEffect
    }

    /**
     * Initial stands for both loading and not yet loaded; Results holds the trip details built
     * from the latest successful fetch.
     */
    sealed interface ViewState {
        object Initial : ViewState
        data class Results(val covidWallet: WalletTripDetails) : ViewState
    }
}
