/*
 * Hosts the customer summary screen and turns one-shot side effects from its view model into
 * navigation. onCreateView builds a CustomerSummaryView in code. Once that view exists,
 * onViewCreated subscribes to the view model, and handleSideEffect routes each effect. Depending
 * on the effect, it starts the barcode card, account info or web screen, or finishes the host
 * activity. Each launcher does nothing when the fragment has no context.
 */
package com.ba.mobile.customersummary.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.account.BarcodeCardActivity
import com.ba.mobile.activity.account.MyAccountInfoActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CustomerSummaryView
import unnamed.CustomerSummaryViewModel
import unnamed.WebPageType
import unnamed.observe

@AndroidEntryPoint
class CustomerSummaryFragment : Hilt_CustomerSummaryFragment() {

    /**
     * viewModels() scopes this view model to the fragment, so it outlives configuration changes
     * that recreate the view.
     */
    private val viewModel: CustomerSummaryViewModel by viewModels()

    companion object {
        val tag: String = CustomerSummaryFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CustomerSummaryView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner rather than the fragment, so the subscription follows the view,
        // which is rebuilt each time the fragment returns from the back stack.
        viewModel.observe(viewLifecycleOwner, onSideEffect = ::handleSideEffect)
    }

    private fun handleSideEffect(sideEffect: CustomerSummaryViewModel.SideEffect) {
        when(sideEffect) {
            is CustomerSummaryViewModel.SideEffect.LaunchCardActivity -> {
                openBarcodeCard(sideEffect)
            }
            CustomerSummaryViewModel.SideEffect.TierpointInfoRequest -> {
                openAccountInfo()
            }
            CustomerSummaryViewModel.SideEffect.JoinEcRequest -> {
                openMobileWeb()
            }
            CustomerSummaryViewModel.SideEffect.CloseRequest -> {
                // Finishes the whole hosting activity, not just this fragment.
                requireActivity().finish()
            }
        }
    }

    private fun openMobileWeb() {
        // The let block skips the launch when the fragment is detached and context is null.
        context?.let { context ->
            val intent = Intent(context, MobileWebActivity::class.java)
            // MobileWebActivity chooses which page to load from this id under the
            // MOBILE_WEB_ENUM_ID key.
            intent.putExtra(
                IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                WebPageType.JOIN_EC.id
            )
            context.startActivity(intent)
        }
    }

    // Passes the card's on-screen bounds so the barcode screen can animate from it
    private fun openBarcodeCard(sideEffect: CustomerSummaryViewModel.SideEffect.LaunchCardActivity) {
        context?.let { context ->
            val intent = Intent(context, BarcodeCardActivity::class.java)
            // Each bound goes under the SCREEN_POSITION key plus a suffix, for example key +
            // ".top". BarcodeCardActivity must read these same four composed keys.
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", sideEffect.left)
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", sideEffect.top)
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".width", sideEffect.width)
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", sideEffect.height)
            context.startActivity(intent)
        }
    }

    private fun openAccountInfo() {
        context?.let { context ->
            val intent = Intent(context, MyAccountInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
