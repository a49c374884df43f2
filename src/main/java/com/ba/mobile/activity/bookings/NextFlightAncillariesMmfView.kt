/*
 * Custom view that shows paid-seat and upgrade shortcuts for the next flight. Once attached, it
 * finds a view model through the view tree's ViewModelStoreOwner and observes it with the tree's
 * LifecycleOwner. A Hidden state collapses the view. A Visible state shows it and binds each
 * optional section, and null data hides that section's button. An upgrade tap reaches the view as
 * a side effect that starts an activity built by the intent factory.
 */
package com.ba.mobile.activity.bookings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.enums.UpgradeCabinTypeEnum
import unnamed.ActionDestination
import unnamed.NextFlightAncillariesBaseView
import unnamed.DrawableIds
import unnamed.LaunchIntentFactory
import unnamed.NextFlightAncillariesBinding
import unnamed.NextFlightAncillariesViewModel
import unnamed.observe

class NextFlightAncillariesMmfView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NextFlightAncillariesBaseView(context, attrs, defStyleAttr) {

  /**
   * Inflated with this view as parent and attached right away, so the children exist from
   * construction.
   */
  private val binding = NextFlightAncillariesBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Assigned only when both view-tree owners are found; otherwise the view never observes
   * anything.
   */
  private lateinit var viewModel: NextFlightAncillariesViewModel

  private fun bindPaidSeat(paidSeatData: NextFlightAncillariesViewModel.PaidSeat?) {
    // Null data hides the seat button; otherwise its text and click are taken from the data.
    binding.seat.visibility = if (paidSeatData != null) View.VISIBLE else View.GONE
    if (paidSeatData != null) {
      binding.seatText.text = paidSeatData.seatButtonText
      binding.seat.setOnClickListener {
        paidSeatData.seatButtonOnClick()
      }
    }
  }

  private fun bindUpgrade(upgradeData: NextFlightAncillariesViewModel.UpgradeData?) {
    binding.upgrade.visibility = if (upgradeData != null) View.VISIBLE else View.GONE
    if (upgradeData != null) {
      binding.upgradeText.text = upgradeData.upgradeButtonText
      binding.upgrade.setOnClickListener {
        upgradeData.upgradeButtonOnClick()
      }
      // With no cabin name the generic upgrade icon is used; otherwise the thumbnail comes from
      // the cabin enum for that code.
      if (upgradeData.seatUpgradeCabinName == null) {
        binding.upgradeIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.upgrade))
      } else {
        binding.upgradeIcon.setImageDrawable(
          ContextCompat.getDrawable(
            context,
            UpgradeCabinTypeEnum.getByCabinCode(upgradeData.seatUpgradeCabinName).thumbnailImgId
          )
        )
      }
    }
  }

  private fun renderLoaded(state: NextFlightAncillariesViewModel.State.Visible) {
    // Needed because a Hidden state earlier may have set the view to GONE.
    visibility = View.VISIBLE
    bindPaidSeat(state.paidSeatData)
    bindUpgrade(state.upgradeData)
  }

  private fun observeViewModel() {
    val owner = findViewTreeViewModelStoreOwner()
    val lifecycleOwner = findViewTreeLifecycleOwner()
    if (lifecycleOwner != null && owner != null) {
      // ViewModelProvider returns the existing instance for this class in the owner's store, so
      // this view shares state with others that use the same owner.
      viewModel = ViewModelProvider(owner)[NextFlightAncillariesViewModel::class.java]
      viewModel.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }
  }

  /**
   * Observation waits until attach, when the view-tree owners can be found from the view
   * hierarchy.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    observeViewModel()
  }

  private fun handleSideEffect(sideEffect: NextFlightAncillariesViewModel.SideEffect) {
    when (sideEffect) {
      is NextFlightAncillariesViewModel.SideEffect.NavigateUpgradeMobileWeb -> {
        // The activity is started from the view's context, with an intent built from the flight
        // id, booking reference and URL.
        context.startActivity(
          LaunchIntentFactory.getInstance().createIntent(
            ActionDestination.UpgradeDestination(
              sideEffect.flightId,
              sideEffect.bookingReference,
              sideEffect.url
            ), context
          )
        )
      }
    }
  }

  private fun renderState(state: NextFlightAncillariesViewModel.State) {
    when (state) {
      is NextFlightAncillariesViewModel.State.Hidden -> {
        visibility = View.GONE
      }
      is NextFlightAncillariesViewModel.State.Visible -> {
        renderLoaded(state)
      }
    }
  }
}
