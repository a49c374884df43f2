/*
 * Displays a swipeable pager of cheapest destinations from a departure city and turns view-model
 * side effects into navigation. When attached to a window it wires the pager and its indicator,
 * then gets the view model from the view tree's store owner and observes it with the tree's
 * lifecycle owner. A Success state fills the pager and header, and Loading hides the whole view.
 * Clicks are forwarded to the view model, whose side effects open the airport picker, the
 * per-month-and-day screen, the per-year screen or a sub-section page.
 */
package com.ba.mobile.activity.book.lowestprice.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.airport.fragment.AirportPickerFragment
import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.enums.CabinTypeLegacy
import com.ba.mobile.enums.ImageSizeEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.LowestPriceRegionCodeEnum
import com.ba.mobile.ui.dlcomponents.DlDialog
import javax.inject.Inject
import unnamed.ActionDestination
import unnamed.BaseInjectLinearLayout
import unnamed.CachedImageLoader
import unnamed.DealsPagerAdapter
import unnamed.LaunchIntentFactory
import unnamed.LowestPriceFilterData
import unnamed.LowestPriceTopDestinationsBinding
import unnamed.LowestPriceTopDestinationsViewModel
import unnamed.LowestPriceTopDestinationsViewModel.SideEffect
import unnamed.LowestPriceTopDestinationsViewModel.State
import unnamed.ParallaxPageTransformer
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.findSupportFragmentManager
import unnamed.observe

class LowestPriceTopDestinationsView(
    context: Context, attrs: AttributeSet?,
) : BaseInjectLinearLayout(context, attrs) {

    /**
     * Assigned only in bindViewModel, and only when both view-tree owners are found; refresh and
     * the click handlers read it, so they depend on that binding having happened.
     */
    private lateinit var viewModel: LowestPriceTopDestinationsViewModel

    @Inject
    lateinit var imageManager: CachedImageLoader

    /**
     * Inflated in init and attached to this layout as its child, so it exists before
     * onAttachedToWindow uses it.
     */
    private val binding: LowestPriceTopDestinationsBinding
    private val adapter: DealsPagerAdapter

    /**
     * Loading hides the view entirely; it becomes visible again only when renderContent handles a
     * Success.
     */
    private fun renderState(state: State) {
        when (state) {
            is State.Success -> renderContent(state)
            is State.Loading -> visibility = GONE
        }
    }

    /**
     * Each side effect maps to exactly one action; ShowDepartureAirportOptions and
     * NavigateToDestinationFares pass their payload on, the other two need none.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is SideEffect.ShowMoreDestinations -> openCheapestFareInfo()
            is SideEffect.ShowDepartureAirportOptions -> showAirportPicker(sideEffect)
            is SideEffect.NavigateToDestinationFares -> openLowestPriceDetails(sideEffect)
            is SideEffect.AirportOptionsDismissed -> navigateToLowestPriceYear()
        }
    }

    init {
        this.binding = LowestPriceTopDestinationsBinding.inflate(LayoutInflater.from(context), this, true)
        this.adapter = DealsPagerAdapter(context)
    }

    /**
     * Runs on every attach, and the indicator is bound to the pager only after the pager has its
     * adapter.
     */
    private fun setupPager() {
        val pager = binding.pager
        pager.adapter = adapter
        pager.setPageTransformer(
            false,
            ParallaxPageTransformer(ViewIds.lppy_image2, ViewIds.lppy_image2)
        )
        binding.pageIndicator.setViewPager(pager)
    }

    private fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // If the view is not inside a tree that provides both owners, no view model is bound and
        // nothing is rendered.
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // Repeated attaches get the same instance from the owner's store, so state survives
            // the view being detached and reattached.
            viewModel = ViewModelProvider(viewModelStoreOwner).get(LowestPriceTopDestinationsViewModel::class.java)
            viewModel.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
        }
    }

    private fun openLowestPriceDetails(sideEffect: SideEffect.NavigateToDestinationFares) {
        val intentLowestPrice = Intent(context, LowestPricePerMonthAndDayActivity::class.java)
        // The filter is fixed: top-destinations region, economy cabin, a true flag and the string
        // "7". None of it depends on the chosen destination.
        val filterData = LowestPriceFilterData(
            LowestPriceRegionCodeEnum.TOP_DESTINATIONS,
            CabinTypeLegacy.ECONOMY,
            true,
            "7"
        )
        intentLowestPrice.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, filterData)

        // The next screen is started only inside the loader's callback for the destination's city
        // code; both callback arguments are ignored.
        imageManager.loadCityImage(sideEffect.cityCode.code, ImageSizeEnum.LOWEST_PRICE, true) { _, _ ->
            context.startActivity(intentLowestPrice)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pager is wired before binding, so a state delivered as soon as observation starts
        // finds the adapter already attached.
        setupPager()
        bindViewModel()
    }

    private fun navigateToLowestPriceYear() {
        val intent = LowestPricePerYearActivity.createIntent(context)
        context.startActivity(intent)
    }

    private fun openCheapestFareInfo() {
        val launchIntent = LaunchIntentFactory.getInstance()
        // Builds a sub-section destination through the shared factory instance and starts it from
        // this view's context.
        val intent = launchIntent.createIntent(ActionDestination.SubSectionDestination(true, "Look: Cheapest Fare"), context)
        context.startActivity(intent)
    }

    fun refresh() {
        viewModel.refreshData()
    }

    private fun renderContent(state: State.Success) {
        // Listeners are set again on each Success render, which replaces the previous ones rather
        // than adding to them.
        binding.topDestinationsShowMore.setOnClickListener { onShowMoreClicked(it) }
        binding.changeCity.setOnClickListener { onChangeCityClicked(it) }

        val headerTextView = binding.headerText
        val errorTextView = binding.errorText
        val separatorView = binding.lineSep

        // A single destination gets the singular header and hides the show-more link and
        // separator. Zero or several destinations get the plural header and show both.
        if (state.destinations.size == 1) {
            headerTextView.text =
                context.getString(StringResourceIds.ttl_mod_lppy_single_destination, state.departureCityName)
            binding.topDestinationsShowMore.visibility = GONE
            separatorView.visibility = GONE
        } else {
            headerTextView.text =
                context.getString(StringResourceIds.ttl_mod_lppy_destinations, state.departureCityName)
            binding.topDestinationsShowMore.visibility = VISIBLE
            separatorView.visibility = VISIBLE
        }

        // Half the destination count, rounded down: 5 destinations give a limit of 2, and 1
        // destination gives 0.
        binding.pager.offscreenPageLimit = state.destinations.size.div(2)
        // resetPager is passed as a callback, so once the adapter has the new data the pager jumps
        // back to the first page without animation.
        adapter.updateData(state.destinations) { resetPager() }
        binding.pageIndicator.visibility = VISIBLE
        binding.pager.visibility = VISIBLE
        binding.topDestinationsChangeCity.visibility = GONE
        errorTextView.visibility = GONE
        // Making the root visible last undoes the GONE set by a Loading state.
        visibility = VISIBLE
    }

    private fun onShowMoreClicked(view: View) {
        viewModel.showMoreClicked()
    }

    private fun onChangeCityClicked(view: View) {
        viewModel.editClicked()
    }

    private fun resetPager() {
        binding.pager.setCurrentItem(0, false)
    }

    private fun showAirportPicker(sideEffect: SideEffect.ShowDepartureAirportOptions) {
        val dlFragment = AirportPickerFragment.newInstance()
            .setResultListener(object : DlDialog.DialogResultListener {
                override fun onDialogResult(requestCode: Int, resultCode: Int, data: Bundle?) {
                    // Only this request code with an OK result and a non-null bundle is handled.
                    // The airport read under the picker's key may still be null and is passed to
                    // the side effect as it is.
                    if (requestCode == REQUEST_CODE_AIRPORT_PICKER && resultCode == Activity.RESULT_OK && data != null) {
                        val airport = data.getParcelable<Airport>("DATA_SELECTED_AIRPORT")
                        sideEffect.airportChosen(airport)
                    }
                }
            })

        dlFragment.showWithRequestCode(
            context.findSupportFragmentManager()!!,
            AirportPickerFragment.TAG,
            REQUEST_CODE_AIRPORT_PICKER
        )
    }

    companion object {
        /**
         * Sent along with the picker dialog and checked again in its result listener, so results
         * from other requests are ignored.
         */
        private const val REQUEST_CODE_AIRPORT_PICKER = 2
    }
}
