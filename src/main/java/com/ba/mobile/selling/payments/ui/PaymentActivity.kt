/*
 * Hosts the payment flow in a single Compose view whose content is driven by PaymentViewModel's
 * Orbit state and whose navigation is driven by its side effects. onCreate builds the ComposeView,
 * which collects state and passes it to LoadPaymentActivityContent. That function picks a screen
 * per state variant and toggles the screenshot-blocking window flag. Side effects arrive through
 * handleSideEffect, which starts other destinations through LaunchIntentFactory, opens document
 * modals, finishes, or restarts this activity. The drawer menu is opened from the top bar button
 * through the HasDrawerMenu contract.
 */
package com.ba.mobile.selling.payments.ui

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.ba.mobile.activity.book.nfs.NFSModalActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.ModalTypeEnum
import com.ba.mobile.enums.PassengerTypeLegacy
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.viewmodel.observe
import unnamed.ActionDestination
import unnamed.AnimatingLoadingText
import unnamed.AnimationResources
import unnamed.AppScreen
import unnamed.AppTheme
import unnamed.AvailabilitySession
import unnamed.BookingDocumentSection
import unnamed.CustomCircularProgressIndicator
import unnamed.DialogState
import unnamed.DrawerMenuButton
import unnamed.HasDrawerMenu
import unnamed.LaunchIntentFactory
import unnamed.MedalliaScreenTracker
import unnamed.PaymentChangeAddress
import unnamed.PaymentConfirmation
import unnamed.PaymentConfirmationErrorView
import unnamed.PaymentDetailsGuestUser
import unnamed.PaymentDetailsSavedCard
import unnamed.PaymentReceipt
import unnamed.PaymentViewModel
import unnamed.PaymentViewState
import unnamed.isGuest
import unnamed.toErrorState
import unnamed.PaymentsDetailsSideEffect
import unnamed.StringResourceIds
import unnamed.StringResources
import unnamed.TopAppBar
import unnamed.showDialog

/**
 * The content view comes from the layout passed to the Hilt base constructor, so views such as the
 * drawer and compose_view can be found by id once onCreate has run.
 */
@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity(R.layout.payment_activity), HasDrawerMenu {

    /**
     * Lazy so the lookup happens on first use, which is only from openDrawer, after the layout has
     * been inflated.
     */
    private val drawer: DrawerMenu by lazy { findViewById(R.id.drawer) }

    private val viewModel: PaymentViewModel by viewModels()

    /**
     * Each side-effect variant maps to exactly one navigation action. For example, NavigateBack
     * calls openWalletDestination, which starts HomeDestination with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun handleSideEffect(sideEffect: PaymentsDetailsSideEffect) {
        when (sideEffect) {
            is PaymentsDetailsSideEffect.NavigateBack -> openWalletDestination()
            is PaymentsDetailsSideEffect.NavigateToConfirmation -> openHomeDestination()
            is PaymentsDetailsSideEffect.NavigateToSummary -> openConfirmationDestination()
            is PaymentsDetailsSideEffect.NavigateToModalActivity -> openModal(sideEffect.modalTypeEnum)
            is PaymentsDetailsSideEffect.NavigateHome -> finish()
            is PaymentsDetailsSideEffect.NavigateToStart -> {
                // Finishing and then starting the activity's own intent relaunches this screen
                // with the same extras and a fresh view model.
                finish()
                startActivity(intent)
            }
            is PaymentsDetailsSideEffect.NavigateToReceipt -> openLogoutDestination()
        }
    }

    /**
     * The flag is added only when one is supplied, so openLogoutDestination starts its destination
     * with the factory's intent unchanged.
     */
    private fun AppCompatActivity.startIntent(launchIntent: ActionDestination, intentFlag: Int? = null) {
        val intent = LaunchIntentFactory.getInstance().createIntent(launchIntent, this)
        intentFlag?.run { intent.addFlags(this) }
        startActivity(intent)
    }

    private fun openWalletDestination() {
        startIntent(ActionDestination.HomeDestination, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private fun openConfirmationDestination() {
        startIntent(ActionDestination.LogoutDestination, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private fun openHomeDestination() {
        startIntent(ActionDestination.WalletDestination, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private fun openLogoutDestination() {
        startIntent(ActionDestination.NotificationsDestination)
    }

    /**
     * One NFSModalActivity intent is prepared up front. It is used by the three document sections
     * and by the flight summary, while general conditions go through the URL factory instead.
     */
    private fun openModal(modalTypeEnum: BookingDocumentSection) {
        val nfsModalActivity = Intent(this, NFSModalActivity::class.java)
        when (modalTypeEnum) {
            BookingDocumentSection.IMPORTANT_INFO,
            BookingDocumentSection.TERMS_AND_CONDITIONS,
            BookingDocumentSection.FORBIDDEN_ARTICLES -> {
                // This inner mapping only runs for the three sections listed in the outer branch,
                // so its else case is never reached.
                val mappedModalType = when (modalTypeEnum) {
                    BookingDocumentSection.IMPORTANT_INFO -> ModalTypeEnum.IMPORTANT_INFO
                    BookingDocumentSection.TERMS_AND_CONDITIONS -> ModalTypeEnum.TERMS_AND_CONDITIONS
                    BookingDocumentSection.FORBIDDEN_ARTICLES -> ModalTypeEnum.FORBIDDEN_ARTICLES
                    else -> throw IllegalStateException("Unreachable")
                }
                nfsModalActivity.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, mappedModalType)
                startActivity(nfsModalActivity)
            }
            BookingDocumentSection.GENERAL_CONDITIONS -> startActivity(
                LaunchIntentFactory.getInstance().createIntent(
                    ActionDestination.UrlDestination(UrlEnum.LEGAL_CONDITIONS_OF_CARRIAGE.translatedUrl),
                    this
                )
            )
            // The flight summary modal gets a fixed adult passenger type and the flight order line
            // from the current availability session's search result.
            BookingDocumentSection.FLIGHT_SUMMARY -> {
                nfsModalActivity.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, PassengerTypeLegacy.ADULT)
                nfsModalActivity.putExtra(
                    IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key,
                    AvailabilitySession.getSession(false).searchResult.flightOrderLine
                )
                startActivity(nfsModalActivity)
            }
        }
        // Runs after every branch, including the URL destination, so each opening uses the
        // slide-up transition.
        overridePendingTransition(AnimationResources.slide_in_up, AnimationResources.slide_out_up)
    }

    override fun openDrawer() {
        drawer.open()
    }

    /**
     * Loading is drawn full screen without the Scaffold, so no top bar or drawer button is shown
     * while it lasts.
     */
    @Composable
    private fun LoadPaymentActivityContent(state: PaymentViewState) {
        // Called during composition, so the window flag is reapplied on every recomposition and
        // follows each state change.
        setWindowSecureFlag(state)
        if (state is PaymentViewState.Loading) LoadingConfirmationView(
            messages = state.messages.map { stringResource(id = it) }
        ) else {
            Scaffold(
                topBar = { LoadTopAppBar(state) },
                content = {
                    Surface(
                        modifier = Modifier
                            .padding(it)
                            .consumeWindowInsets(it)
                            .fillMaxSize()
                    ) {
                        // The Loading branch only keeps this when exhaustive, because Loading was
                        // already handled before the Scaffold.
                        when (state) {
                            is PaymentViewState.Processing -> {
                                CustomCircularProgressIndicator()
                                // Processing, Details and Receipt can each carry an optional
                                // dialog, which is drawn on top of that state's screen.
                                state.dialog?.let { ShowDialog(dialog = it) }
                            }
                            is PaymentViewState.ChangeAddress -> PaymentChangeAddress(
                                uiState = state
                            )
                            is PaymentViewState.Confirmation -> {
                                // Screen parameters are set while composing the confirmation, so
                                // they are set again on each recomposition of this state.
                                MedalliaScreenTracker.setScreenParameters(AppScreen.PAYMENT_CONFIRMATION.screenState)
                                PaymentConfirmation(uiState = state)
                            }
                            is PaymentViewState.Details -> {
                                // Users for whom isGuest is false see the saved-card screen, and
                                // guests see the guest entry screen.
                                if (!state.details.isGuest()) PaymentDetailsSavedCard(state = state.details)
                                else PaymentDetailsGuestUser(state = state.details)
                                state.dialog?.let { ShowDialog(dialog = it) }
                            }
                            is PaymentViewState.Receipt -> {
                                PaymentReceipt(flightBookingSummary = state.info)
                                state.dialog?.let { ShowDialog(dialog = it) }
                            }
                            is PaymentViewState.Error -> PaymentConfirmationErrorView(uiState = state.toErrorState())
                            is PaymentViewState.Loading -> Unit
                        }
                    }
                }
            )
        }
    }

    // Screenshots are only allowed on the confirmation screen
    private fun setWindowSecureFlag(state: PaymentViewState) {
        if (state is PaymentViewState.Confirmation) window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Composable
    private fun LoadTopAppBar(
        state: PaymentViewState
    ) {
        // Confirmation and Error share the confirmation title, and every other state shows the
        // payment details title.
        val title = (when (state) {
            is PaymentViewState.Confirmation,
            is PaymentViewState.Error -> StringResources.fs_confirmation

            else -> StringResourceIds.ttl_fs_payment_details
        }).run { stringResource(this) }

        TopAppBar(title = title, navigationIcon = { DrawerMenuButton(onClick = { openDrawer() }) })
    }

    @Composable
    private fun LoadingConfirmationView(
        messages: List<String>
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            AnimatingLoadingText(messages)
            // An enabled handler with an empty callback swallows back presses, so the user cannot
            // leave while loading messages play.
            BackHandler(enabled = true, onBack = {})
        }
    }

    @Composable
    private fun ShowDialog(dialog: DialogState) {
        val title = dialog.titleRes?.let { stringResource(it) }
        // When the dialog has no argument, an empty string is supplied so the message resource
        // still gets one format argument.
        val message = stringResource(dialog.messageRes, dialog.argument ?: "")
        val button = stringResource(dialog.buttonRes)

        // Dismissing the dialog and pressing its button both run the same onClick, so either path
        // leads to the same outcome.
        showDialog(title = title, onDismissRequest = dialog.onClick, body = message, primaryText = button, primaryAction = dialog.onClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupComposeView()

        // Orbit's observe ties side-effect collection to this activity's lifecycle and routes
        // every side effect to handleSideEffect.
        viewModel.observe(this, sideEffect = ::handleSideEffect)
    }

    private fun setupComposeView() {
        findViewById<ComposeView>(R.id.compose_view).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, rather than
            // when the view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // State is collected inside the theme, so every new view-model state
                    // recomposes the whole payment content.
                    val state by viewModel.collectAsState()
                    LoadPaymentActivityContent(state)
                }
            }
        }
    }
}
