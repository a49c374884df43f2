/*
 * Shows a per-passenger health document wallet whose data and decisions live in a view model
 * shared with the host activity. The fragment observes that view model. It renders each UiState
 * into a recycler adapter and a loading indicator, and turns each SideEffect into a dialog, a
 * navigation, an external activity or a wallet reload. Passenger button clicks from the adapter go
 * back to the view model, which decides the next side effect. Reloads go through
 * refreshCovidWallet, which checks a feature flag before fetching the wallet with a transaction
 * id.
 */
package com.ba.mobile.righttofly.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AdobeAnalyticsTracker
import unnamed.BookingFlightSegment2
import unnamed.BookingLinkParams
import unnamed.BookingManager
import unnamed.CovidWalletAdapter
import unnamed.CovidWalletFragmentBinding
import unnamed.DeepLinkRouter
import unnamed.FeatureFlags
import unnamed.FlightManager
import unnamed.FlightSegmentHelper
import unnamed.TransactionIdKeyProvider
import unnamed.ActionDestination
import unnamed.NextBookingRepository
import unnamed.NoOpRefreshListener
import unnamed.PassengerInfo
import unnamed.R
import unnamed.RightToFlyViewModel
import unnamed.RightToFlyViewModel.SideEffect
import unnamed.RightToFlyViewModel.UiState
import unnamed.StringRes
import unnamed.TravelDocsIntents
import unnamed.applyClickableSpans
import unnamed.observe
import unnamed.openDrawerMenu

@AndroidEntryPoint
class CovidWalletFragment : Hilt_CovidWalletFragment(R.layout.covid_wallet_fragment) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var nextBookingRepository: NextBookingRepository

    @Inject
    lateinit var analyticsTracker: AdobeAnalyticsTracker

    /**
     * Created from CovidWalletFragmentBinding::inflate and read in both onCreateView and
     * onViewCreated, so both use the same binding.
     */
    private val binding by FragmentViewBindingDelegate(this, CovidWalletFragmentBinding::inflate)

    /**
     * Assigned in onViewCreated and read by renderState when a Results state arrives.
     */
    private lateinit var covidWalletAdapter: CovidWalletAdapter

    /**
     * Scoped to the host activity, so this screen and the screens reached through
     * findNavController share one state and side-effect stream.
     */
    private val viewModel: RightToFlyViewModel by activityViewModels()

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires. The result code and data are ignored: any return from
     * the launched screen notifies the view model.
     */
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onReturnFromWebView()
        }

    /**
     * Both the button and the close action finish the host activity, so the user cannot stay on a
     * screen with no wallet data.
     */
    private fun showNoDataDialog() {
        showAlertDialogWithResources(
            description = R.string.dl_err_no_data_retrieved,
            primaryButtonAction = { finishHostActivity() },
            closeAction = { finishHostActivity() }
        )
    }

    private fun finishHostActivity() {
        requireActivity().finish()
    }

    /**
     * Wraps the booking reference in a manage-booking link built with isMMF true and lets
     * DeepLinkRouter turn it into an intent. It is launched through documentLauncher so that
     * returning triggers onReturnFromWebView.
     */
    private fun launchDocument(bookingReference: String) {
        documentLauncher.launch(
            DeepLinkRouter.getInstance().createIntent(
                ActionDestination.ManageBookingRtfDestination(
                    BookingLinkParams.buildMmbLink(
                        bookingReference = bookingReference,
                        isMMF = true
                    )
                ),
                requireContext()
            )
        )
    }

    /**
     * Try again runs the retry callback supplied by the side effect. Cancel and close both end the
     * host activity.
     */
    private fun showNoInternetDialog(retry: () -> Unit) {
        showAlertDialogWithResources(
            heading = R.string.dl_no_internet_title,
            description = R.string.dl_no_internet_message,
            primaryButton = R.string.try_again_label,
            primaryButtonAction = retry,
            secondaryButton = R.string.cancel,
            secondaryButtonAction = { finishHostActivity() },
            closeAction = { finishHostActivity() }
        )
    }

    private fun navigateToVeriFlyInfo() {
        findNavController().navigate(R.id.go_to_veriFlyInfoFragment)
    }

    private fun navigateToVeriFlyInstalled() {
        findNavController().navigate(R.id.go_to_veriFlyInstalledFragment)
    }

    private fun reloadWallet(ignoreCache: Boolean) {
        // The session id of FlightTimestampCache, created first when no check-in call has set it yet.
        val sessionId = TransactionIdKeyProvider().getText()
        viewModel.fetchCovidWallet(ignoreCache = ignoreCache, transactionId = sessionId)
    }

    /**
     * PackageManager returns null when that package is not installed or has no launchable
     * activity. Callers treat null as the app being absent.
     */
    private fun getPassengerAppLaunchIntent(): Intent? {
        return requireContext().packageManager

            .getLaunchIntentForPackage("com.daon.glide.person.android")
    }

    /**
     * Each side effect maps to exactly one UI action. The RefreshCovidWallet branch passes only
     * ignoreCache, so refreshCovidWallet runs with its default null booking reference and last
     * name.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            SideEffect.DisplayGenericError -> showNoDataDialog()
            SideEffect.CloseScreen -> finishHostActivity()
            is SideEffect.DisplayNoInternetMessage -> showNoInternetDialog { sideEffect.onRetryClicked() }
            is SideEffect.LaunchSalesforceWebView -> openFlightSegments(
                sideEffect.bookingFlightSegments,
                sideEffect.encryptedPnr
            )
            is SideEffect.DisplayManageMyBooking -> launchDocument(sideEffect.bookingReference)
            SideEffect.VeriFlyInstalled -> navigateToVeriFlyInstalled()
            SideEffect.VeriFlyNotInstalled -> navigateToVeriFlyInfo()
            is SideEffect.RefreshCovidWallet -> refreshCovidWallet(sideEffect.ignoreCache)
            SideEffect.OpenPlayStore -> return
        }
    }

    /**
     * The encrypted PNR may be null. It is passed on unchanged with the segments to the intent
     * builder.
     */
    private fun openFlightSegments(
        bookingFlightSegments: List<BookingFlightSegment2>,
        encryptedPnr: String?
    ) {
        startActivity(
            TravelDocsIntents.buildTravelDocsIntent(
                bookingFlightSegments = bookingFlightSegments,
                encryptedPnr = encryptedPnr,
                context = requireContext()
            )
        )
    }

    /**
     * Returns the root of the delegate-created binding instead of inflating with the inflater
     * argument.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    /**
     * The view model receives whether a launchable app exists for the fixed package, alongside the
     * tapped passenger.
     */
    private fun onPassengerCovidButtonClicked(passengerInfo: PassengerInfo) {
        val hasPassengerApp = getPassengerAppLaunchIntent() != null
        viewModel.onPassengerCovidButtonClicked(passengerInfo, hasPassengerApp)
    }

    private fun onPassengerPassportButtonClicked(passengerInfo: PassengerInfo) {
        viewModel.onPassengerPassportButtonClicked(passengerInfo)
    }

    /**
     * Opens the travel requirements URL with ACTION_VIEW, so whichever app handles that URL shows
     * it.
     */
    private fun openTravelRequirements() {
        requireContext().startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(UrlEnum.COVID_TRAVEL_REQUIREMENTS.url)
            )
        )
    }

    /**
     * When check-in is open, the wallet reloads at once. Otherwise, a reload waits for a segment
     * applicability check only when both booking reference and last name are given. Example: the
     * RefreshCovidWallet side effect supplies only ignoreCache, so bookingReference is null and
     * reloadWallet runs directly.
     */
    private fun refreshCovidWallet(
        ignoreCache: Boolean,
        bookingReference: String? = null,
        lastName: String? = null,
        reloadOnCallback: Boolean = true
    ) {
        if (featureFlags.isCheckInOpen()) {
            reloadWallet(ignoreCache)
        } else {
            if (bookingReference != null && lastName != null) {
                // Runs in lifecycleScope, so the lookup is cancelled if the fragment is destroyed
                // first.
                lifecycleScope.launch {
                    val passengerName = nextBookingRepository.loadPassengerName(bookingReference)
                    // Searches every stored booking for the segment that matches this booking
                    // reference and last name.
                    val flightSegment = FlightSegmentHelper.findFlightSegment(
                        BookingManager.getInstance().getAllBookings(), bookingReference, lastName
                    )
                    FlightManager.getInstance().checkApplicabilityForSegment(
                        flightSegment,
                        ignoreCache,
                        object : NoOpRefreshListener.UiDecoupler {
                            // requireActivity throws if the callback asks for the activity after
                            // the fragment has detached.
                            override fun activity(): FragmentActivity = requireActivity()

                            override fun refreshListener(): NoOpRefreshListener =
                                object : NoOpRefreshListener() {
                                    override fun onRefreshComplete() {
                                        // With reloadOnCallback false, the applicability check
                                        // still runs, but the wallet is not fetched again
                                        // afterwards.
                                        if (reloadOnCallback) reloadWallet(ignoreCache)
                                    }
                                }
                        },
                        passengerName
                    )
                }
            } else {
                reloadWallet(ignoreCache)
            }
        }
    }

    /**
     * Initial shows the loading view. Results hands the wallet to the adapter first and then hides
     * the loading view, so the list is filled before it becomes visible.
     */
    private fun renderState(state: UiState) {
        when (state) {
            UiState.Initial -> binding.loadingView.visibility = View.VISIBLE
            is UiState.Results -> {
                covidWalletAdapter.submitWallet(state.covidWallet)
                binding.loadingView.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the lifecycle owner, so states and side effects are delivered
        // according to the fragment's lifecycle.
        viewModel.observe(
            lifecycleOwner = this,
            onState = this::renderState,
            onSideEffect = this::handleSideEffect
        )
        covidWalletAdapter =
            CovidWalletAdapter(
                view.context,
                this::onPassengerCovidButtonClicked,
                this::onPassengerPassportButtonClicked
            )
        binding.recyclerView.adapter = covidWalletAdapter
        binding.toolbar.setTitle(StringRes.get_ready_to_fly)
        // Turns the advice phrase inside the banner text into a blue clickable span whose click
        // opens the travel requirements page.
        val smartLinkText = getString(R.string.disruption_banner_right_to_fly)
        val updatedSmartLinkText = smartLinkText.applyClickableSpans(
            mutableListOf(getString(R.string.latest_travel_advice_right_to_fly)),
            ContextCompat.getColor(requireContext(), R.color.dl_blue)
        ) { openTravelRequirements() }
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan,
        // and the link would not react.
        binding.banner.bannerText.movementMethod = LinkMovementMethod.getInstance()
        binding.banner.bannerText.text = updatedSmartLinkText
        // The toolbar's navigation icon opens the drawer menu instead of navigating back.
        binding.toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }
    }
}
