/*
 * Shows the boarding passes as a list, or an empty message when there are none. It observes
 * AllBoardingPassesViewModel: each State is rendered by switching between the list and the empty
 * text, and each SideEffect is handled by navigating to the QR screen with a booking reference and
 * flight id. The toolbar's navigation button opens the drawer menu.
 */
package com.ba.mobile.boardingpasses.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ba.mobile.R
import com.ba.mobile.databinding.FragmentAllBoardingPassesBinding
import unnamed.AllBoardingPassesViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BoardingPassWithFlightData
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.MultiTypeListAdapter
import unnamed.observe
import unnamed.openDrawerMenu

@AndroidEntryPoint
class AllBoardingPassesFragment :
    Hilt_AllBoardingPassesFragment(R.layout.fragment_all_boarding_passes) {

    // The binding is inflated reflectively through its static factory method.
    private val binding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        FragmentAllBoardingPassesBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as FragmentAllBoardingPassesBinding
    }

    private val viewModel by viewModels<AllBoardingPassesViewModel>()

    /**
     * Registers only the boarding pass view type, so every list item must be a
     * BoardingPassViewHolder.Item.
     */
    private val adapter = MultiTypeListAdapter(
        arrayOf(
            BoardingPassViewHolder.viewType
        )
    )

    private fun renderState(state: AllBoardingPassesViewModel.State) {
        when (state) {
            is AllBoardingPassesViewModel.State.Visible -> {
                showBoardingPasses(state.boardingPassWithFlightData)
            }
            is AllBoardingPassesViewModel.State.Empty -> {
                // Empty hides the list and shows the empty text, and leaves the adapter's items
                // unchanged.
                binding.boardingPassesRecycleViewer.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            }
        }
    }

    private fun showBoardingPasses(boardingPassWithFlightData: List<BoardingPassWithFlightData>) {
        binding.boardingPassesRecycleViewer.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE

        // The same adapter is set on every Visible state. submitList then replaces its items with
        // one Item per boarding pass, so three passes give three rows.
        binding.boardingPassesRecycleViewer.adapter = adapter
        adapter.submitList(boardingPassWithFlightData.map { BoardingPassViewHolder.Item(boardingPassWithFlightData = it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.nav_my_boarding_passes)
        binding.toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }

        // States go to renderState and side effects go to handleSideEffect.
        viewModel.observe(this, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    private fun handleSideEffect(sideEffect: AllBoardingPassesViewModel.SideEffect) {
        when (sideEffect) {
            is AllBoardingPassesViewModel.SideEffect.NavigateToBoardingPassQr -> {
                findNavController().navigate(R.id.action_to_boarding_pass_qr,
                    Bundle().also {
                        // The QR destination receives these two strings as its navigation
                        // arguments.
                        it.putString("BOOKING_REFERENCE", sideEffect.bookingReference)
                        it.putString("FLIGHT_ID", sideEffect.flightId)
                    })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout? {
        // Returning the binding's root means the screen shows the view the binding holds, instead
        // of the constructor's layout being inflated separately.
        return binding.root
    }

    companion object
}
