/*
 * Shows the next flight's seat and upgrade buttons on the home screen, driven by a
 * NextFlightAncillariesViewModel that is looked up once the view is attached to a window.
 * onAttachedToWindow finds the view tree's ViewModelStoreOwner and LifecycleOwner, fetches the
 * view model and subscribes renderState and handleSideEffect to it. A Hidden state collapses the
 * whole view, while a Visible state shows it and binds the two buttons separately, so either
 * button can be gone while the other shows. Button clicks run lambdas carried in the state data,
 * and the web-upgrade side effect starts an activity built by LaunchIntentFactory.
 */
package com.ba.mobile.ui.module.home.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.enums.UpgradeCabinTypeEnum
import unnamed.ActionDestination
import unnamed.DrawableIds
import unnamed.LaunchIntentFactory
import unnamed.NextFlightAncillariesBaseView
import unnamed.NextFlightAncillariesBinding
import unnamed.NextFlightAncillariesViewModel
import unnamed.observe

@StabilityInferred(parameters = 0)
class NextFlightAncillariesView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : NextFlightAncillariesBaseView(context, attrs, defStyleAttr) {
        // Inflated with attachToParent set to true, so the layout's views become children of this
        // view as soon as it is constructed.
        private val binding: NextFlightAncillariesBinding =
            NextFlightAncillariesBinding.inflate(LayoutInflater.from(context), this, true)

        // Set only by observeViewModel once both owners are found; until then it is uninitialized,
        // which is why update checks it before use.
        lateinit var viewModel: NextFlightAncillariesViewModel

        private fun bindPaidSeat(paidSeatData: NextFlightAncillariesViewModel.PaidSeat?) {
            // A null offer hides the seat button, and text and listener are only set when an offer
            // exists.
            binding.seat.visibility =
                if (paidSeatData == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            paidSeatData?.let {
                binding.seatText.text = paidSeatData.seatButtonText
                binding.seat.setOnClickListener { view ->
                    onPaidSeatClick(paidSeatData, view)
                }
            }
        }

        private fun onPaidSeatClick(
            paidSeatData: NextFlightAncillariesViewModel.PaidSeat,
            view: View,
        ) {
            // The action comes inside the seat data from the view model, so the view itself
            // decides no navigation for seats.
            paidSeatData.seatButtonOnClick.invoke()
        }

        private fun bindUpgrade(upgradeData: NextFlightAncillariesViewModel.UpgradeData?) {
            binding.upgrade.visibility =
                if (upgradeData == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            upgradeData?.let {
                binding.upgradeText.text = upgradeData.upgradeButtonText
                binding.upgrade.setOnClickListener { view ->
                    onUpgradeClick(upgradeData, view)
                }

                // Without a cabin name the generic upgrade drawable is used; otherwise the icon is
                // the thumbnail of the cabin type matched by getByCabinCode.
                if (upgradeData.seatUpgradeCabinName == null) {
                    binding.upgradeIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.upgrade))
                } else {
                    val upgradeCabinTypeEnum = UpgradeCabinTypeEnum.getByCabinCode(upgradeData.seatUpgradeCabinName)
                    binding.upgradeIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, upgradeCabinTypeEnum.thumbnailImgId),
                    )
                }
            }
        }

        private fun onUpgradeClick(
            upgradeData: NextFlightAncillariesViewModel.UpgradeData,
            view: View,
        ) {
            upgradeData.upgradeButtonOnClick.invoke()
        }

        private fun showVisibleState(state: NextFlightAncillariesViewModel.State.Visible) {
            // Needed because an earlier Hidden state may have set the whole view to GONE.
            visibility = View.VISIBLE

            bindPaidSeat(state.paidSeatData)
            bindUpgrade(state.upgradeData)
        }

        /** Loads the next flight's seat and upgrade offers again, once the view model is bound. */
        fun update() {
            // Before attachment with both owners present, viewModel is unset and reading it would
            // throw UninitializedPropertyAccessException, so the refresh is skipped.
            if (::viewModel.isInitialized) {
                viewModel.refreshData()
            }
        }

        private fun observeViewModel() {
            val viewModelStoreOwner =
                this@NextFlightAncillariesView.findViewTreeViewModelStoreOwner()
            // If either owner is missing, nothing is observed and viewModel stays unset;
            // ViewModelProvider returns the instance already held by that store, so repeated
            // attaches reuse one view model.
            viewModelStoreOwner?.let {
                val lifecycleOwner = this@NextFlightAncillariesView.findViewTreeLifecycleOwner()
                lifecycleOwner?.let {
                    viewModel =
                        ViewModelProvider(viewModelStoreOwner).get(NextFlightAncillariesViewModel::class.java)

                    viewModel.observe(
                        lifecycleOwner,
                        onSideEffect = ::handleSideEffect,
                        onState = ::renderState,
                    )
                }
            }
        }

        private fun handleSideEffect(sideEffect: NextFlightAncillariesViewModel.SideEffect) {
            // Only one side effect type exists here; its flight id, booking reference and URL pass
            // unchanged into the upgrade destination.
            when (sideEffect) {
                is NextFlightAncillariesViewModel.SideEffect.NavigateUpgradeMobileWeb -> {
                    // Navigate to mobile web for upgrade
                    val launchIntent = LaunchIntentFactory.getInstance().createIntent(
                        ActionDestination.UpgradeDestination(
                            sideEffect.flightId,
                            sideEffect.bookingReference,
                            sideEffect.url,
                        ),
                        context,
                    )
                    context.startActivity(launchIntent)
                }
            }
        }

        private fun renderState(state: NextFlightAncillariesViewModel.State) {
            when (state) {
                is NextFlightAncillariesViewModel.State.Hidden -> {
                    visibility = View.GONE
                }

                is NextFlightAncillariesViewModel.State.Visible -> {
                    showVisibleState(state)
                }
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Owners are looked up here rather than in the constructor because the view tree
            // owners are only reachable once the view is attached.
            observeViewModel()
        }
    }
