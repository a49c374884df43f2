/*
 * Plan-trip element view that shows a title over either a remote background image or an icon for
 * the element's layout. It also reveals one action view, chosen by that layout. bind runs
 * bindTitle and then showActionButton. The lateinit properties exceptionLoggerV2, layoutHelper and
 * onFindFlightsClicked are read during binding or on click, so they must be set first or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.ba.mobile.saleshub.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import unnamed.ColorIds
import unnamed.ExceptionLogger
import unnamed.ImageLoader
import unnamed.PlanTripElement
import unnamed.PlanTripViewBase
import unnamed.SalesHubLayoutResources
import unnamed.SalesHubPlanTripElementBinding

class SalesHubPlanTrip(context: Context, attributeSet: AttributeSet?) : PlanTripViewBase(context, attributeSet) {

    val binding = SalesHubPlanTripElementBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var exceptionLoggerV2: ExceptionLogger

    lateinit var layoutHelper: SalesHubLayoutResources

    lateinit var onFindFlightsClicked: () -> Unit

    fun bind(item: PlanTripElement) {
        bindTitle(item)
        showActionButton(item)
    }

    fun showActionButton(item: PlanTripElement) {
        // The three background-banner layouts listed here all reuse backgroundBanner.
        // WhiteBackgroundBanner and a null layout fall to the else branch and get the secondary
        // button.
        val actionView: View = when (item.displayLayout) {
            SalesHubLayout.PrimaryButton -> binding.primaryButton
            SalesHubLayout.PrimaryFrostedButton -> binding.primaryFrostedButton
            SalesHubLayout.SaleButton -> binding.saleButton
            SalesHubLayout.SecondaryButton -> binding.secondaryButton
            SalesHubLayout.SecondaryQuietButton -> binding.secondaryQuietButton
            SalesHubLayout.SaleBackgroundBanner -> binding.backgroundBanner
            SalesHubLayout.DarkBlueBackgroundBanner -> binding.backgroundBanner
            SalesHubLayout.BlackBackgroundBanner -> binding.backgroundBanner
            else -> binding.secondaryButton
        }
        // Only the chosen view is made visible here; no other action view has its visibility
        // changed.
        actionView.visibility = View.VISIBLE
        // Each click forwards to onFindFlightsClicked, which is read at click time rather than at
        // bind time.
        actionView.setOnClickListener(::onFindFlightsButtonClick)
    }

    private fun onFindFlightsButtonClick(view: View) {
        onFindFlightsClicked()
    }

    fun bindTitle(item: PlanTripElement) {
        // With an image, the try/catch picks the title colour: plan_trip_title_background when the
        // load call returns, plan_trip_title_no_background when it throws synchronously, after
        // logging the error. Without an image, both the icon and the colour come from layoutHelper
        // for the element's layout.
        val titleBackground = if (item.backgroundImage != null) {
            try {
                ImageLoader.get().load(item.backgroundImage.toString()).into(binding.image)
                ColorIds.plan_trip_title_background
            } catch (e: Exception) {
                exceptionLoggerV2.logException(e)
                ColorIds.plan_trip_title_no_background
            }
        } else {
            binding.image.setImageResource(layoutHelper.getIconRes(item.displayLayout))
            layoutHelper.getColorRes(item.displayLayout)
        }

        binding.title.text = item.text
        // titleBackground holds a colour resource id, and it is resolved here against the root
        // view's context.
        binding.title.setTextColor(ContextCompat.getColor(binding.root.context, titleBackground))
    }
}
