/*
 * Shows the sales hub list and turns view-model output into UI. onViewCreated builds an adapter
 * whose three callbacks forward tile, find-flights and call-to-action clicks to SalesHubViewModel,
 * then observes the model. States go to render, which switches between the loading views and the
 * list. One-off side effects go to handleSideEffect, which opens other screens or shows dialogs
 * that close the host activity.
 */
package com.ba.mobile.saleshub.hub

import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.ba.mobile.R
import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.databinding.SalesHubFragmentBinding
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.UrlEnum
import unnamed.SalesHubViewModel
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CabinClass2
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.LaunchIntentFactory
import unnamed.LowestPriceFilterData
import unnamed.LowestPriceSearch
import unnamed.MobileWebEnum
import unnamed.ActionDestination
import unnamed.SalesHubAdapter
import unnamed.observe
import unnamed.openDrawerMenu

@AndroidEntryPoint
class SalesHubFragment : Hilt_SalesHubFragment(R.layout.sales_hub_fragment) {

	val binding: SalesHubFragmentBinding by FragmentViewBindingDelegate(this) { inflater -> SalesHubFragmentBinding.inflate(inflater) }

	val viewModel: SalesHubViewModel by viewModels()

	/**
	 * Assigned in onViewCreated before observation starts, so render's Hub branch can use it.
	 */
	lateinit var adapter: SalesHubAdapter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		adapter = SalesHubAdapter(
			{ tile -> viewModel.onTileClicked(tile) },
			{ viewModel.onFindFlightsClicked() },
			{ url, analyticsTag -> viewModel.onFragmentCtaClicked(url, analyticsTag) }
		)
		binding.recyclerView.adapter = adapter
		binding.salesHubToolBar.setNavigationOnClickListener { openDrawerMenu() }
		// Bound to the view lifecycle, so render and handleSideEffect only run while the binding's
		// view exists.
		viewModel.observe(viewLifecycleOwner, onState = ::render, onSideEffect = ::handleSideEffect)
	}

	fun render(salesHubState: SalesHubViewModel.State) {
		when (salesHubState) {
			is SalesHubViewModel.State.Loading -> {
				binding.recyclerView.visibility = View.GONE
				binding.shimmerLayout.visibility = View.VISIBLE
				binding.salesHubLoading.visibility = View.VISIBLE
				// Start every animated image inside the loading view
				val salesHubLoading: ViewGroup = binding.salesHubLoading
				// Only direct children are checked; an animated ImageView nested deeper in the
				// loading view is not started.
				for (index in 0 until salesHubLoading.childCount) {
					val view = salesHubLoading.getChildAt(index)
					(view as? ImageView)?.let { imageView ->
						(imageView.drawable as? Animatable)?.run { start() }
					}
				}
			}

			is SalesHubViewModel.State.Hub -> {
				binding.shimmerLayout.visibility = View.GONE
				binding.recyclerView.visibility = View.VISIBLE
				binding.salesHubLoading.visibility = View.GONE
				// The elements and banner are passed together so the adapter can lay out the list
				// in one pass.
				adapter.submitElements(salesHubState.salesHubModel.elements, salesHubState.banner)
			}
		}
	}

	fun handleSideEffect(salesHubEffect: SalesHubViewModel.SideEffect) {
		when (salesHubEffect) {
			is SalesHubViewModel.SideEffect.OpenLink -> startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.UrlDestination(salesHubEffect.url), requireContext()))
			is SalesHubViewModel.SideEffect.NavigateLowestPrice -> openLowestPrice(salesHubEffect)
			is SalesHubViewModel.SideEffect.FindFlights -> startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.WalletDestination, requireContext()))
			// This effect shows the generic error dialog, and either of its actions closes the
			// hub.
			SalesHubViewModel.SideEffect.NavigateToHome -> showGenericError()
			is SalesHubViewModel.SideEffect.FallbackSalesPage -> {
				// The web screen receives only the PROMO_LINK id, so the shared URL must be set on
				// the enum before the intent is started.
				UrlEnum.PROMO_LINK.setUrl(salesHubEffect.fallbackSalesPage.toString())
				val mobileIntent = Intent(context, MobileWebActivity::class.java)
				mobileIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.PROMO_LINK.id)
				mobileIntent.putExtra(IntentExtraEnum.PROMO_FROM_HOME.key, true)
				startActivity(mobileIntent)
				// The host is finished so going back from the web page does not return to the hub.
				finishHostActivity()
			}

			SalesHubViewModel.SideEffect.ShowNoConnection -> showNoInternet()
		}
	}

	fun showNoInternet() {
		// Both the button and the close action finish the host activity, so dismissing the dialog
		// always leaves the hub.
		showAlertDialogWithResources(R.string.dl_no_internet_title, R.string.dl_no_internet_message, R.string.dl_menu_title_close, { finishHostActivity() }, closeAction = { finishHostActivity() })
	}

	fun showGenericError() {
		showAlertDialogWithResources(R.string.dl_err_generic_try_again, R.string.dl_err_generic_no_service, R.string.dl_menu_title_close, { finishHostActivity() }, closeAction = { finishHostActivity() })
	}

	/**
	 * Builds the filter data from the effect: a null cabin code is passed through to
	 * getByCabinCode, and the night count travels as text, e.g. 7 becomes "7".
	 */
	fun openLowestPrice(salesHubEffect: SalesHubViewModel.SideEffect.NavigateLowestPrice) {
		val lowestPriceIntent = Intent(context, LowestPricePerMonthAndDayActivity::class.java)
		lowestPriceIntent.putExtra(
			IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key,
			LowestPriceFilterData(
				null,
				CabinClass2.getByCabinCode(salesHubEffect.cabinCode?.value()),
				salesHubEffect.isReturn,
				salesHubEffect.numberOfNights.toString()
			)
		)
		// The shared LowestPriceSearch is updated with the destination, a passenger count of 0 and
		// the origin before the activity starts, so the new screen reads these values.
		LowestPriceSearch.getInstance().apply {
			destinationCityCode = salesHubEffect.destinationCityCode
			destinationCityName = salesHubEffect.destinationCityName
			setPassengers(0)
			setOrigin(salesHubEffect.originCityCode, salesHubEffect.originCityName)
		}
		startActivity(lowestPriceIntent)
	}

	/**
	 * requireActivity throws if the fragment is no longer attached.
	 */
	private fun finishHostActivity() = requireActivity().finish()

}
