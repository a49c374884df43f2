/*
 * A compound view that shows a check-in control driven by CheckInButtonViewModel and carries out
 * the one-off effects it emits. Once attached, it looks up the view tree's ViewModelStoreOwner and
 * LifecycleOwner, gets the view model held by that owner, and routes states to renderState and
 * side effects to handleSideEffect. renderState switches between the check-in button and the
 * latest-flight-info icon, or hides the whole view. handleSideEffect maps each effect to an alert,
 * a fragment dialog or an activity launch, passing the view model's callbacks through to the
 * buttons. refreshViewModel does nothing until an attach has found both owners.
 */
package com.ba.mobile.activity.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.activity.bookings.QuickCheckinActivity
import com.ba.mobile.boardingpasses.ui.BoardingPassPdfDialogFragment
import com.ba.mobile.boardingpasses.ui.BoardingPassQrDialogFragment
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.ui.dlcomponents.DlProgressDialog
import com.ba.mobile.ui.dlcomponents.showAlertDialog
import unnamed.ActionDestination
import unnamed.AlertDialogParams
import unnamed.AppSection
import unnamed.BaseView
import unnamed.BookingLinkParams
import unnamed.CheckInButtonViewModel
import unnamed.CheckInViewBinding
import unnamed.DrawableIds
import unnamed.LaunchIntentFactory
import unnamed.LoadingDialog
import unnamed.RouteRestrictionMessages
import unnamed.StringIds
import unnamed.StringResourceIds
import unnamed.CheckInButtonViewInjector
import unnamed.ComponentManager
import unnamed.TranslationWrapper
import unnamed.findActivityOrThrow
import unnamed.findSupportFragmentManager
import unnamed.observe

class CheckInButtonView(context: Context, attrs: AttributeSet?) : BaseView(context, attrs) {

    /**
     * Replaced on every showProgressDialog call; the isInitialized checks let the show and dismiss
     * paths run safely before the first assignment.
     */
    private lateinit var progressDialog: LoadingDialog
    private lateinit var dlProgressDialog: DlProgressDialog

    /**
     * Public and lateinit, so it must be assigned before showLegalRestrictions runs; the injection
     * in init is the only assignment shown.
     */
    lateinit var dialogLegalRestrictionsHelper: RouteRestrictionMessages

    /**
     * Assigned only in observeViewModel, and only when both owners are found, which is why
     * refreshViewModel checks isInitialized first.
     */
    private lateinit var viewModel: CheckInButtonViewModel
    /**
     * Inflated with attachToParent set to true, so the layout's children are added to this view as
     * soon as it is constructed.
     */
    val binding = CheckInViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Injected once, outside the layout editor, by the view component built from its activity's component.
        if (!isInEditMode) {
            (ComponentManager(this, false).generatedComponent() as CheckInButtonViewInjector).inject(this)
        }
    }

    /**
     * The owners are looked up by walking the view tree, so they are only reachable once the view
     * is in an attached hierarchy; starting observation here rather than in init depends on that.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun showProgressDialog() {
        // Dismisses any earlier dialog before its reference is overwritten, so that earlier dialog
        // is not left without a reference.
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
        // The dialog is built on the Activity found from the root view's context, not on the
        // view's own context.
        progressDialog = LoadingDialog(binding.root.context.findActivityOrThrow(Activity::class.java)).apply {
            setTitle(StringResourceIds.please_wait)
            setMessage(StringResourceIds.mfl_issue_boarding_pass_refresh_progress)
        }
    }

    private fun dismissProgressDialog() {
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val viewTreeLifecycleOwner = findViewTreeLifecycleOwner()
        // If either owner is missing, nothing is observed and viewModel stays unassigned.
        if (viewTreeLifecycleOwner != null && viewModelStoreOwner != null) {
            // ViewModelProvider returns the instance already stored in this owner or creates one,
            // so any view that resolves the same owner shares it.
            viewModel = ViewModelProvider(viewModelStoreOwner)[CheckInButtonViewModel::class.java]
            viewModel.observe(
                lifecycleOwner = viewTreeLifecycleOwner,
                onState = ::renderState,
                onSideEffect = ::handleSideEffect
            )
        }
    }

    /**
     * Each state sets the view's own visibility first, then which child is shown; NotVisible hides
     * the whole view and leaves the children as they were.
     */
    fun renderState(state: CheckInButtonViewModel.State) {
        when (state) {
            CheckInButtonViewModel.State.NotVisible -> setVisibility(GONE)
            is CheckInButtonViewModel.State.CancelledFlight -> {
                setVisibility(VISIBLE)
                // The state's onClick is attached fresh on every render, replacing any earlier
                // listener.
                setCancelledFlightVisible(onClick = state.onClick)
            }

            is CheckInButtonViewModel.State.ShowBoardingPassState -> {
                setVisibility(VISIBLE)
                showCheckInButton(buttonText = state.buttonText, onClick = state.onClick)
            }
        }
    }

    /**
     * Each effect maps to exactly one handler; several unpack their fields here so the handlers
     * can also be called without the view model's types.
     */
    fun handleSideEffect(sideEffect: CheckInButtonViewModel.SideEffect) {
        when (sideEffect) {
            is CheckInButtonViewModel.SideEffect.LoadingDialog -> handleLoadingEffect(
                sideEffect = sideEffect
            )

            is CheckInButtonViewModel.SideEffect.RefreshSeats -> handleDlProgressEffect(
                sideEffect = sideEffect
            )

            is CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent -> showBoardingPassDialog(
                sideEffect = sideEffect
            )

            is CheckInButtonViewModel.SideEffect.ManageMyFlightEvent -> openFlightHub(sideEffect = sideEffect)
            is CheckInButtonViewModel.SideEffect.NativeCheckInEvent -> openQuickCheckin(sideEffect = sideEffect)
            is CheckInButtonViewModel.SideEffect.NavigateToOnlineCheckIn -> openFlightDetails(
                sideEffect = sideEffect
            )

            is CheckInButtonViewModel.SideEffect.NavigateToUrl -> openWebLink(sideEffect = sideEffect)
            is CheckInButtonViewModel.SideEffect.DisplayErrorMessage -> {
                showInfoDialog(message = sideEffect.errorMessage)
            }

            is CheckInButtonViewModel.SideEffect.DisplayLegalRestrictionDialog -> {
                showLegalRestrictions(
                    legalRestrictions = sideEffect.messages,
                    flightInfo = sideEffect.flightInfo,
                    onButtonClick = sideEffect.onButtonClick
                )
            }

            is CheckInButtonViewModel.SideEffect.DisplayMultipleOptionMessage -> {
                showTwoButtonDialog(
                    message = sideEffect.message,
                    onPrimaryButtonClick = sideEffect.onPrimaryClick,
                    onSecondaryButtonClick = sideEffect.onSecondaryClick
                )
            }

            is CheckInButtonViewModel.SideEffect.NavigateToNewNativeCheckIn -> openQuickCheckinWithDetails(
                sideEffect = sideEffect
            )

            is CheckInButtonViewModel.SideEffect.BoardingPassContinueEffect -> showMessageDialog(
                message = sideEffect.message, onClick = sideEffect.onClick
            )

            is CheckInButtonViewModel.SideEffect.DisplayNotOperatedByBa -> showDismissDialog(message = sideEffect.message)
        }
    }

    /**
     * The icon and the check-in button are mutually exclusive, so this hides the button. The
     * listener makes the icon unclickable before calling onClick. Repeat taps then do nothing
     * until the next render sets it clickable again.
     */
    private fun setCancelledFlightVisible(onClick: () -> Unit) {
        binding.latestFlightInfoIcon.visibility = VISIBLE
        binding.latestFlightInfoIcon.setClickableState(true)
        binding.checkInButton.visibility = GONE
        binding.latestFlightInfoIcon.setLabel(context.getString(StringResourceIds.mfl_latest_flight_info))
        binding.latestFlightInfoIcon.setIcon(DrawableIds.warning_icon)
        binding.latestFlightInfoIcon.setOnClickListener {
            binding.latestFlightInfoIcon.setClickableState(false)
            onClick()
        }
    }

    /**
     * A member extension, usable only inside this class; it changes isClickable alone and leaves
     * enabled state and appearance untouched.
     */
    fun View.setClickableState(value: Boolean) {
        isClickable = value
    }

    /**
     * The effect's visible flag picks between show and dismiss. For example, visible = true builds
     * and shows a new DlProgressDialog, and visible = false dismisses the last one built.
     */
    fun handleDlProgressEffect(sideEffect: CheckInButtonViewModel.SideEffect.RefreshSeats) {
        if (sideEffect.visible) {
            showDlProgress()
        } else {
            dismissDlProgress()
        }
    }

    /**
     * Same show-or-dismiss choice as handleDlProgressEffect, but for the LoadingDialog kept in
     * progressDialog.
     */
    fun handleLoadingEffect(sideEffect: CheckInButtonViewModel.SideEffect.LoadingDialog) {
        if (sideEffect.visible) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    /**
     * Mirror of setCancelledFlightVisible for the button: it shows the button, hides the icon, and
     * blocks repeat taps until the next render.
     */
    fun showCheckInButton(buttonText: String, onClick: () -> Unit) {
        binding.checkInButton.visibility = VISIBLE
        binding.checkInButton.setClickableState(true)
        binding.latestFlightInfoIcon.visibility = GONE
        binding.checkInButton.text = buttonText
        binding.checkInButton.setOnClickListener {
            binding.checkInButton.setClickableState(false)
            onClick()
        }
    }

    /**
     * The empty primary action means the dismiss button only closes the alert.
     */
    fun showDismissDialog(message: String) {
        showAlertDialog(AlertDialogParams(
            primaryButtonText = context.getString(StringResourceIds.dismiss_button),
            onPrimaryClick = { },
            messageText = message,
            tag = TAG
        ))
    }

    fun showDlProgress() {
        // A new instance is assigned before the fragment-manager check, so dismissDlProgress
        // always targets the latest instance, even one that was never shown.
        dlProgressDialog =
            DlProgressDialog.newInstance(StringResourceIds.native_checkin_loading_status)
        val supportFragmentManager = binding.root.context.findSupportFragmentManager()
        if (supportFragmentManager != null) {
            dlProgressDialog.show(
                supportFragmentManager, TAG
            )
        }
    }

    fun dismissDlProgress() {
        if (::dlProgressDialog.isInitialized) {
            dlProgressDialog.dismiss()
        }
    }

    /**
     * Primary and secondary labels come from the seat dialog strings; each button runs the
     * matching callback from the view model.
     */
    fun showTwoButtonDialog(
        message: String,
        onPrimaryButtonClick: () -> Unit,
        onSecondaryButtonClick: () -> Unit
    ) {
        showAlertDialog(
            AlertDialogParams(
                primaryButtonText = context.getString(StringResourceIds.mfl_seatdialog_button1),
                onPrimaryClick = onPrimaryButtonClick,
                messageText = message,
                secondaryButtonText = context.getString(StringResourceIds.mfl_seatdialog_button2),
                onSecondaryClick = onSecondaryButtonClick,
                tag = TAG
            )
        )
    }

    fun showLegalRestrictions(
        legalRestrictions: List<TranslationWrapper>,
        flightInfo: FlightSegment,
        onButtonClick: () -> Unit,
    ) {
        // The helper receives the Activity found from the root context, and AppSection.CHECK_IN
        // tags where the messages are shown.
        dialogLegalRestrictionsHelper.showLegalRouteRestrictionMessages(
            translationWrappers = legalRestrictions,
            context = binding.root.context.findActivityOrThrow(Activity::class.java),
            flight = flightInfo,
            appSectionEnum = AppSection.CHECK_IN,
            onPrimaryClickAction = onButtonClick
        )
    }

    /**
     * Only one button, labelled cancel, and no click action is passed.
     */
    fun showInfoDialog(message: String) {
        showAlertDialog(
            AlertDialogParams(
                primaryButtonText = context.getString(StringResourceIds.cancel),
                messageText = message, tag = TAG
            )
        )
    }

    /**
     * The PDF dialog is used only when the event carries additional info (the passenger flight
     * id). Otherwise the QR dialog is used. If no fragment manager is found, nothing is
     * shown.
     */
    fun showBoardingPassDialog(sideEffect: CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent) {
        // additionalInfo carries the passenger flight id; both hasAdditionalInfo and a non-empty
        // value are needed for the PDF path.
        val passengerFlightId = sideEffect.additionalInfo
        if (sideEffect.hasAdditionalInfo && passengerFlightId.isNotEmpty()) {
            val fragment = BoardingPassPdfDialogFragment.newInstance(
                sideEffect.bookingReference,
                sideEffect.flightId,
                passengerFlightId,
            )
            val supportFragmentManager = context.findSupportFragmentManager()
            if (supportFragmentManager != null) {
                fragment.show(supportFragmentManager, BoardingPassPdfDialogFragment.TAG)
            }
        } else {
            val fragment = BoardingPassQrDialogFragment.newInstance(
                bookingReference = sideEffect.bookingReference,
                flightId = sideEffect.flightId
            )
            val supportFragmentManager = context.findSupportFragmentManager()
            if (supportFragmentManager != null) {
                fragment.show(supportFragmentManager, BoardingPassQrDialogFragment.TAG)
            }
        }
    }

    /**
     * Continue runs onClick; the cancel button is given no action.
     */
    fun showMessageDialog(message: String, onClick: () -> Unit) {
        showAlertDialog(
            AlertDialogParams(
                primaryButtonText = context.getString(StringIds.dial_continue),
                onPrimaryClick = onClick,
                messageText = message,
                secondaryButtonText = context.getString(StringResourceIds.cancel),
                tag = TAG
            )
        )
    }

    fun openQuickCheckinWithDetails(sideEffect: CheckInButtonViewModel.SideEffect.NavigateToNewNativeCheckIn) {
        // Unlike openQuickCheckin, this passes journey, passenger, passenger flight and seat
        // extras as well as flight id and booking reference.
        val quickCheckinIntent =
            Intent(context, QuickCheckinActivity::class.java).apply {
                putExtra(IntentExtraEnum.FLIGHT_ID.key, sideEffect.flightId)
                putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, sideEffect.pnrCode)
                putExtra(IntentExtraEnum.JOURNEY_ID.key, sideEffect.journeyId)
                putExtra(IntentExtraEnum.PASSENGER_FLIGHT_ID.key, sideEffect.passengerFlightId)
                putExtra(IntentExtraEnum.PASSENGER_ID.key, sideEffect.passengerId)
                putExtra(IntentExtraEnum.SEAT_NUMBER.key, sideEffect.seatNumber)
            }
        context.startActivity(quickCheckinIntent)
    }

    fun openFlightDetails(sideEffect: CheckInButtonViewModel.SideEffect.NavigateToOnlineCheckIn) {
        // The destination carries a check-in URL built from the booking reference, plus the
        // reference and selected flight; LaunchIntentFactory turns it into the Intent.
        context.startActivity(
            LaunchIntentFactory.getInstance().createIntent(
                launchIntent = ActionDestination.CheckInDestination(
                    BookingLinkParams.buildCheckInUrl(sideEffect.bookingReference),
                    sideEffect.bookingReference,
                    sideEffect.selectedFlight
                ),
                context = context
            )
        )
    }

    /**
     * The effect's url is converted to its string form before it goes into the destination.
     */
    fun openWebLink(sideEffect: CheckInButtonViewModel.SideEffect.NavigateToUrl) =
        context.startActivity(
            LaunchIntentFactory.getInstance().createIntent(
                ActionDestination.UrlDestination(
                    url = sideEffect.url.toString()
                ), context = context
            )
        )

    /**
     * Passes only the flight id and booking reference, under the same keys used by
     * openQuickCheckinWithDetails.
     */
    fun openQuickCheckin(sideEffect: CheckInButtonViewModel.SideEffect.NativeCheckInEvent) =
        context.startActivity(
            Intent(context, QuickCheckinActivity::class.java).apply {
                putExtra(
                    IntentExtraEnum.FLIGHT_ID.key,
                    sideEffect.flightId
                )
                putExtra(
                    IntentExtraEnum.BOOKING_REFERENCE.key,
                    sideEffect.pnrCode
                )
            }
        )

    /**
     * Uses the same two extras as openQuickCheckin but targets FlightHubActivity.
     */
    fun openFlightHub(sideEffect: CheckInButtonViewModel.SideEffect.ManageMyFlightEvent) =
        context.startActivity(
            Intent(context, FlightHubActivity::class.java).apply {
                putExtra(
                    IntentExtraEnum.FLIGHT_ID.key,
                    sideEffect.flightId
                )
                putExtra(
                    IntentExtraEnum.BOOKING_REFERENCE.key,
                    sideEffect.pnrCode
                )
            }
        )

    /**
     * Safe to call before attach: it does nothing until observeViewModel has assigned the view
     * model.
     */
    fun refreshViewModel() {
        if (::viewModel.isInitialized) {
            viewModel.refreshEasyCheckIn()
        }
    }

    companion object {
        /**
         * Shared by every alert and by the DlProgressDialog shown from this view; the boarding
         * pass fragments use their own tags instead.
         */
        private val TAG = CheckInButtonView::class.java.simpleName
    }
}
