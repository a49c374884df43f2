/*
 * Shows a dialog that pages through a booking's boarding passes, with a page counter and tab strip
 * shown only when there is more than one pass. The view model's state stream drives rendering, and
 * each emitted state rebuilds the pager list. Because a page-change callback and a tab mediator
 * are attached per state, the fields holding them let the next render remove them first. Opening
 * the view also sets the window animation and the toolbar title, and logs one analytics
 * transaction.
 */
package com.ba.mobile.boardingpasses.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.ba.mobile.boardingpasses.databinding.BoardingPassQrBinding
import unnamed.AdobeAnalyticsDataProvider
import unnamed.AnalyticsManager
import unnamed.AppSection
import unnamed.Screen
import unnamed.observe
import unnamed.MultiTypeListAdapter
import unnamed.StringIds
import unnamed.StyleIds
import unnamed.BoardingPassQrViewModel
import unnamed.BoardingPassQrViewModel.BoardingPassUiState
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BoardingPassQrDialogFragment : Hilt_BoardingPassQrDialogFragment<BoardingPassQrBinding>() {

    companion object {
        val TAG: String = BoardingPassQrDialogFragment::class.java.simpleName
        /**
         * Stores the booking reference and flight id under fixed string keys, so any code reading
         * these arguments must use the same keys.
         */
        fun newInstance(bookingReference: String, flightId:String): BoardingPassQrDialogFragment {
            val fragment = BoardingPassQrDialogFragment()

            val args = Bundle()
            args.putString("BOOKING_REFERENCE", bookingReference)
            args.putString("FLIGHT_ID", flightId)
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AdobeAnalyticsDataProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not
     * removal of the fragment.
     */
    private val viewModel: BoardingPassQrViewModel by viewModels()

    private val adapter = MultiTypeListAdapter(arrayOf(
        BoardingPassViewHolder2.viewType
    ))

    /**
     * Assigned on every render from the binding, so it must not be read before the first state
     * arrives.
     */
    private lateinit var viewPager: ViewPager2

    /**
     * Kept only so the next render can unregister it.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): BoardingPassQrBinding =
        BoardingPassQrBinding.inflate(inflater, container, attachToRoot)

    private fun renderState(state: BoardingPassUiState) {
        // Removing the previous callback and mediator first stops each new state from stacking
        // extra listeners on the same pager.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        tabLayoutMediator?.detach()
        viewPager = binding.viewPager
        viewPager.adapter = adapter

        // The lambda runs once per pass, so flightBooking must be non-null whenever the list is
        // non-empty. An empty list never reads it.
        val list = state.boardingPasses.map {
            BoardingPassViewHolder2.BoardingPassItem(it, state.flightBooking!!)
        }

        // The tab strip, its background and the counter appear only with two or more pages. With
        // zero or one page, all three are hidden.
        if (list.size > 1) {
            binding.tabLayout.isVisible = true
            binding.tabBackground.isVisible = true
            binding.tabSelectedText.isVisible = true

            // The counter starts at the first page. For example, three passes give the arguments 1
            // and 3.
            binding.tabSelectedText.text = getString(StringIds.view_page_position, 1, list.size)

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Pager positions start at zero, so selecting the second of three pages passes
                    // 2 and 3.
                    binding.tabSelectedText.text = getString(StringIds.view_page_position, (position + 1), list.size)
                }
            }.also { pageChangeCallback = it })
            // Tabs only indicate the current page and need no configuration
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, viewPager) { _, _ -> }.also { it.attach() }
        } else {
            binding.tabLayout.isGone = true
            binding.tabBackground.isGone = true
            binding.tabSelectedText.isGone = true
        }
        // The list is submitted after the adapter and page listeners are in place.
        adapter.submitList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied only if the dialog and its window exist.
        dialog?.window?.attributes?.windowAnimations = StyleIds.DialogAnimationSlideUpDown

        dialogBinding.toolbar.title = getString(StringIds.ttl_boarding_pass)
        // Each state emitted while the fragment observes re-runs renderState.
        viewModel.observe(this, onState = ::renderState)

        // Logged once each time the view is created, with no value for the third argument.
        analyticsManager.logTransaction(
            AppSection.BOARDING_PASS.appSection,
            Screen.VIEW_BOARDING_PASS.screenState,
            null,
            adobeAnalyticsGlobalDataProvider.getAttributes()
        )
    }
}
