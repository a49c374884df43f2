/*
 * Shows the lowest fares for one route as a list of month and day rows, and reloads them whenever
 * the filter changes. When the view is created, the fragment sets up the list and background image
 * and takes its filter from the launching intent or from the shared LowestPriceSearchManager
 * singleton. It then wires the back and filter buttons, draws the header and asks the view model
 * to load prices. The view model drives the screen through render, which maps each state to the
 * progress dialog, the list or the message panel, and through handleSideEffect for navigation. The
 * filter object is shared mutable state: results from the filter screen are copied into it and
 * also stored on the singleton before the header is redrawn and prices reloaded.
 */
package com.ba.mobile.activity.book.lowestprice.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.book.lowestprice.LowestPriceFilterActivity
import com.ba.mobile.activity.book.lowestprice.LowestPriceSelectPaxActivity
import com.ba.mobile.enums.ImageSizeEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.lowestprice.domain.model.TripType
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.CabinClass4
import unnamed.CachedImageLoader
import unnamed.CityImageRequest
import unnamed.ContextDataKey
import unnamed.CoreStringResourceIds
import unnamed.DimenResources
import unnamed.FragmentNewLowestPriceBinding
import unnamed.ItemSpacingDecoration
import unnamed.LoadingDialog
import unnamed.LowestPriceAdapter
import unnamed.LowestPriceFilterData
import unnamed.LowestPriceSearchManager as LowestPriceManager
import unnamed.LowestPriceUiModel
import unnamed.LowestPricePerMonthUiModel
import unnamed.LowestPricePerMonthAndDayViewModel as LowestPricePerMonthViewModel
import unnamed.StringResourceIds
import unnamed.StringUtils2
import com.ba.mobile.helpers.FragmentViewBindingDelegate as ViewBindingProperty
import unnamed.addBackPressedCallback
import unnamed.observe
import unnamed.tripTypeStringRes

@AndroidEntryPoint
class LowestPricePerMonthAndDayFragment : Hilt_LowestPricePerMonthAndDayFragment() {

    /**
     * Inflated lazily by the delegate, and onCreateView returns its root, so every view access in
     * this fragment goes through this one binding.
     */
    val binding by ViewBindingProperty(this) { inflater: LayoutInflater ->
        FragmentNewLowestPriceBinding.inflate(inflater)
    }

    val viewModel by viewModels<LowestPricePerMonthViewModel>()

    lateinit var adapter: LowestPriceAdapter
    lateinit var filter: LowestPriceFilterData
    private var hasInitialFilter: Boolean = false

    private var progressDialog: LoadingDialog? = null
    @Inject
    lateinit var imageManager: CachedImageLoader
    /**
     * Registered as a property initialiser because activity result launchers must be registered
     * before the fragment is created. Results arrive in handleFilterCallback.
     */
    private val filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleFilterCallback
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observing the view model, because render and updateHeader read the
        // lateinit adapter and filter, which would throw if not yet assigned.
        setupViews()
        // Listen to the ViewModel state and effects throughout the fragment's view lifecycle.
        viewModel.observe(
                lifecycleOwner = viewLifecycleOwner,
                onState = ::render,
                onSideEffect = ::handleSideEffect
        )
    }

    private fun setupViews() {
        adapter = LowestPriceAdapter(::handleListItemClick)
        with(binding.lowestPriceRecycler) {
            addItemDecoration(
                    ItemSpacingDecoration(requireContext(), padding = DimenResources.dl_spacing_xs)
            )
            // The qualified this is needed because, inside with(recycler), a plain adapter would
            // refer to the RecyclerView's own property.
            adapter = this@LowestPricePerMonthAndDayFragment.adapter
        }

        imageManager.loadImageForContext(
                CityImageRequest(LowestPriceManager.getInstance().arrivalCityCode, ImageSizeEnum.LOWEST_PRICE, binding.backgroundImage, true).apply { markFinished() }
        )

        // The cast is to a nullable type, so a missing extra gives null and the filter falls back
        // to the singleton's current selection.
        val providedFilter = requireActivity().intent
                .getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key) as LowestPriceFilterData?
        hasInitialFilter = true
        filter = providedFilter ?: LowestPriceManager.getInstance().currentLowestPriceFilterSelection

        // The view model decides what back means, and its answer returns through handleSideEffect
        // as either finishing the activity or reloading.
        addBackPressedCallback { viewModel.onBackPressed() }
        binding.lowestPriceHeader.filterButton.setOnClickListener {
            val intent = LowestPriceFilterActivity.createIntentWithFilter(requireActivity(), true, null, filter)
            filterLauncher.launch(intent)
        }
        updateHeader()
        loadLowestPrices()
    }

    fun loadLowestPrices() {
        // Route codes always come from the singleton, while trip type, day count and cabin come
        // from the filter, so changing those filter fields changes the request.
        viewModel.loadLowestPricePerMonth(
                tripType = filter.tripType,
                apiArrivalCode = LowestPriceManager.getInstance().arrivalCityCode,
                apiDepartureCode = LowestPriceManager.getInstance().departureCityCode,
                numDays = filter.numOfDays.toInt(),
                cabinClass = CabinClass4.fromValue(filter.cabinCode)
        )
    }

    fun handleSideEffect(sideEffect: LowestPricePerMonthViewModel.Effect) {
        when (sideEffect) {
            is LowestPricePerMonthViewModel.Effect.NavigateBack -> requireActivity().finish()
            is LowestPricePerMonthViewModel.Effect.ExitConfirmed -> loadLowestPrices()
        }
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * The when is exhaustive over six states. Error, Offline and Disabled show the refresh control
     * via showError, while Empty hides it.
     */
    fun render(state: LowestPricePerMonthViewModel.State) {
        when (state) {
            LowestPricePerMonthViewModel.State.Loading -> showProgressDialog()

            is LowestPricePerMonthViewModel.State.Loaded -> renderLoaded(state)

            LowestPricePerMonthViewModel.State.Empty -> showNoFlights()

            LowestPricePerMonthViewModel.State.Error -> showError(getString(CoreStringResourceIds.err_generic_error))

            LowestPricePerMonthViewModel.State.Offline -> showError(getString(StringResourceIds.lppy_no_internet_connection))

            LowestPricePerMonthViewModel.State.Disabled -> showError(getString(StringResourceIds.lppy_unavailable))
        }
    }

    /**
     * Scrolling to the first position before the items are replaced makes a reloaded list start at
     * its top row. The layout animation then replays over the new rows.
     */
    fun renderLoaded(state: LowestPricePerMonthViewModel.State.Loaded) {
        dismissProgressDialog()
        showDataPresent()
        binding.lowestPriceRecycler.scrollToPosition(0)
        adapter.updateItems(state.items)
        binding.lowestPriceRecycler.scheduleLayoutAnimation()
    }

    fun showDataPresent() {
        binding.dataNotPresentGroup.visibility = View.GONE
        binding.dataPresentGroup.visibility = View.VISIBLE
    }

    fun showNoFlights() {
        dismissProgressDialog()
        // Clearing the adapter keeps rows from an earlier load from staying behind the message
        // panel.
        adapter.updateItems(emptyList())
        showDataNotPresent(false)
        binding.lowestPriceEmpty.messageText.setText(StringResourceIds.lppy_no_flights)
    }

    fun showError(message: String) {
        dismissProgressDialog()
        adapter.updateItems(emptyList())
        showDataNotPresent(true)
        binding.lowestPriceEmpty.messageText.text = message
    }

    fun showProgressDialog() {
        // Each call replaces the stored reference, so dismissProgressDialog reaches only the most
        // recently created dialog.
        progressDialog = LoadingDialog(requireActivity()).also {
            it.setTitle(StringResourceIds.please_wait)
            it.setMessage(StringResourceIds.lppy_getting_prices)
        }
    }

    fun showDataNotPresent(allowRefresh: Boolean) {
        binding.dataNotPresentGroup.visibility = View.VISIBLE
        binding.dataPresentGroup.visibility = View.GONE
        binding.lowestPriceEmpty.refreshLppy.visibility = if (allowRefresh) View.VISIBLE else View.GONE
    }

    /**
     * Month rows go back to the view model together with the current day count and cabin, and day
     * rows open passenger selection. Any other item type is ignored because this when is a
     * statement.
     */
    fun handleListItemClick(item: LowestPriceUiModel, view: View) {
        when (item) {
            is LowestPricePerMonthUiModel -> viewModel.onMonthRowClicked(
                    monthModel = item.model,
                    numberOfDays = filter.numOfDays.toInt(),
                    cabinClass = CabinClass4.fromValue(filter.cabinCode)
            )

            is LowestPricePerDayUiModel -> openSelectPax(item, view)
        }
    }

    fun openSelectPax(lowestPriceUiModel: LowestPricePerDayUiModel, view: View) {
        val intent = LowestPriceSelectPaxActivity.createIntent(
                requireActivity(),
                view,
                filter,
                lowestPriceUiModel,
                lowestPriceUiModel.roundedLowestPriceString
        )
        // Passing 0, 0 to overridePendingTransition turns off the default activity transition
        // animation.
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun getAnalyticsContext(): MutableMap<String, Any> {
        // The !! throws if the base class returns null. Otherwise the sales flow label and route
        // details from the singleton are added to the base map.
        val contextData = super.getAnalyticsContext()!!
        contextData[ContextDataKey.SALES_FLOW.contextDataKey] = "Cheapest Fare"
        val lowestPriceManager = LowestPriceManager.getInstance()
        contextData[ContextDataKey.DESTINATION_INDEX.contextDataKey] = lowestPriceManager.destinationIndex
        contextData[ContextDataKey.AIRPORT_FROM.contextDataKey] = lowestPriceManager.departureCityCode
        contextData[ContextDataKey.AIRPORT_TO.contextDataKey] = lowestPriceManager.arrivalCityCode
        return contextData
    }

    override fun getScreenState(): AppScreen? = AppScreen.CHEAPESTFARE_SELECT_MONTH

    override fun getScreenSection(): AppSection? = AppSection.LOOK

    fun handleFilterCallback(result: ActivityResult) {
        // Only a RESULT_OK result carrying a filter that isSameAs reports as different causes an
        // update. Cancelled or unchanged results leave the screen as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            val updatedFilter = result.data?.getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key) as LowestPriceFilterData?
            if (updatedFilter != null && !filter.isSameAs(updatedFilter)) {
                // Fields are copied into the existing filter object in place, so any other holder
                // of the same reference sees the new values.
                filter.apply {
                    departureCode = updatedFilter.departureCode
                    numOfDays = updatedFilter.numOfDays
                    filterRegion = updatedFilter.filterRegion
                    cabinCode = updatedFilter.cabinCode
                    isReturnTrip = updatedFilter.isReturnTrip
                    // hasInitialFilter is set to true in setupViews, so here the region comes from
                    // the singleton's selection. It is read before the next step replaces that
                    // selection, so the previous region carries over onto the new filter.
                    if (hasInitialFilter) {
                        updatedFilter.region = LowestPriceManager.getInstance().currentLowestPriceFilterSelection.region
                    } else {
                        updatedFilter.region = filter.region
                    }
                    // The updated object becomes the singleton's selection, which later screens
                    // read when falling back to the shared filter.
                    LowestPriceManager.getInstance().currentLowestPriceFilterSelection = updatedFilter
                }
                updateHeader()
                loadLowestPrices()
            }
        }
    }

    fun updateHeader() {
        // Including or excluding fees depends on a flag on the singleton, not on the filter.
        val includingText = getString(if (LowestPriceManager.getInstance().isIncludingFees) StringResourceIds.lppm_including else StringResourceIds.lppm_excluding)
        val termsText: String
        // One-way titles format the departure city into a template, while return titles come from
        // getReturnFromLabel using the day count. Both branches build the same terms template and
        // differ only in the trip type word.
        if (filter.tripType == TripType.ONE_WAY) {
            binding.lowestPriceHeader.titleText.text = String.format(
                    getString(StringResourceIds.lppy_one_way_from),
                    LowestPriceManager.getInstance().departureCityName
            )
            termsText = String.format(
                    getString(StringResourceIds.lppm_terms_1),
                    getString(TripType.ONE_WAY.tripTypeStringRes()).lowercase(Locale.ROOT),
                    includingText
            )
        } else {
            binding.lowestPriceHeader.titleText.text = LowestPriceFilterFragment.getReturnFromLabel(
                    filter.numOfDays
            )
            termsText = String.format(
                    getString(StringResourceIds.lppm_terms_1),
                    getString(TripType.RETURN.tripTypeStringRes()).lowercase(Locale.ROOT),
                    includingText
            )
        }

        // Writes to the adapter, so updateHeader must run only after setupViews has created it.
        adapter.termsAndConditionsMessage = termsText
        binding.lowestPriceHeader.cabinText.text = StringUtils2.getCabinDisplayName(filter.cabinCode)
    }

}
