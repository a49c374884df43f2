/*
 * Shows a boarding pass PDF in a full-screen dialog by hosting a Compose screen inside the
 * binding's compose view. Callers create it through newInstance with three string IDs and get a
 * view model scoped to this fragment. When the view is created, the fragment sets the window
 * animation and toolbar title, attaches the Compose content, and logs one analytics transaction.
 * The screen redraws with the view model's pdfFile each time its state flow emits.
 */
package com.ba.mobile.boardingpasses.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.AppTheme
import unnamed.BoardingPassPdfBinding
import unnamed.BoardingPassPdfScreen
import unnamed.BoardingPassPdfViewModel
import unnamed.DialogCloseableFullScreenBinding
import unnamed.StringResourceIds
import unnamed.StyleIds2
import unnamed.AnalyticsManager
import unnamed.AttributesProvider

@AndroidEntryPoint
class BoardingPassPdfDialogFragment : Hilt_BoardingPassPdfDialogFragment<BoardingPassPdfBinding>() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AttributesProvider

    /**
     * viewModels() creates the view model lazily on first access, scoped to this fragment, so it
     * outlives configuration changes.
     */
    private val viewModel: BoardingPassPdfViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): BoardingPassPdfBinding =
        BoardingPassPdfBinding.inflate(inflater, container, attachToRoot)

    private fun setupComposeView() {
        binding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when the fragment's view is destroyed rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        // Starts from the flow's current value and recomposes the screen on every
                        // later emission.
                        val state by viewModel.container.stateFlow.collectAsState()

                        BoardingPassPdfScreen(
                            file = state.pdfFile,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null-checked chain skips setting the animation when there is no dialog or window.
        dialog?.window?.attributes?.windowAnimations = StyleIds2.DialogAnimationSlideUpDown
        (dialogBinding as DialogCloseableFullScreenBinding).toolbar.title =
            getString(StringResourceIds.ttl_boarding_pass)
        setupComposeView()

        // Runs on every view creation, so a recreated view logs the transaction again.
        analyticsManager.logTransaction(
            AppSection.BOARDING_PASS.appSection,
            AppScreen.VIEW_BOARDING_PASS.screenState,
            null,
            adobeAnalyticsGlobalDataProvider.getAttributes()
        )
    }

    companion object {
        /**
         * Exposes TAG to Java callers as a static field instead of a getter.
         */
        @JvmField
        val TAG: String = BoardingPassPdfDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            bookingReference: String,
            flightId: String,
            passengerFlightId: String
        ): BoardingPassPdfDialogFragment =
            BoardingPassPdfDialogFragment().apply {
                // The IDs are stored under these literal keys, so any reader must use identical
                // strings.
                arguments = Bundle().apply {
                    putString("BOOKING_REFERENCE", bookingReference)
                    putString("FLIGHT_ID", flightId)
                    putString("PASSENGER_FLIGHT_ID", passengerFlightId)
                }
            }
    }
}
