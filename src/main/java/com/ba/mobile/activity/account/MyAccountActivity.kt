/*
 * Shows the account screen. onCreate builds the binding, sets the navigation item and subtitle,
 * and picks the membership layout. For one tier it places a single summary fragment; for every
 * other tier it sets up a two-tab pager. It then subscribes to the banner view model, whose states
 * show or hide a Compose banner hosted inside the view layout. Its side effects either open a URL
 * or hide that banner.
 */
package com.ba.mobile.activity.account

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import com.ba.mobile.activity.account.loyaltyStatement.LoyaltyStatementFragment
import com.ba.mobile.customersummary.ui.CustomerSummaryFragment
import com.ba.mobile.enums.MembershipEnum
import com.ba.mobile.enums.NavigationItemEnum
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActionDestination
import unnamed.AppTheme
import unnamed.CheckInHelper
import unnamed.LaunchIntentFactory
import unnamed.MiscRes
import unnamed.MyAccountBannerView
import unnamed.MyAccountBannerViewModel
import unnamed.MyAccountBinding
import unnamed.StringResourceIds
import unnamed.TabPagerAdapter
import unnamed.ViewIds
import unnamed.observe

@AndroidEntryPoint
class MyAccountActivity : Hilt_MyAccountActivity() {

    /**
     * viewModels() scopes the model to this activity, so it outlives configuration changes.
     */
    val viewModel: MyAccountBannerViewModel by viewModels()

    lateinit var binding: MyAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before observe below, because renderState and handleSideEffect both
        // read binding.
        binding = MyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setNavigationItem(NavigationItemEnum.MY_ACCOUNT)
        setToolbarSubtitle(resources.getString(StringResourceIds.ttl_my_account))

        showMembershipContent()

        // States go to renderState and one-off events to handleSideEffect, with this activity as
        // the owner.
        viewModel.observe(this, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    fun handleSideEffect(sideEffect: MyAccountBannerViewModel.SideEffect) {
        when (sideEffect) {
            is MyAccountBannerViewModel.SideEffect.NavigateToMobileWeb -> {
                // The URL is wrapped in a UrlDestination, and the shared factory turns it into the
                // intent to start.
                startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.UrlDestination(url = sideEffect.url), this))
            }
            // This only hides the view; no state change is sent back to the view model here.
            MyAccountBannerViewModel.SideEffect.HideBanner -> {
                binding.myAccountBanner.isVisible = false
            }
        }
    }

    fun renderState(state: MyAccountBannerViewModel.State) {
        when (state) {
            is MyAccountBannerViewModel.State.MyAccountBanner -> {
                binding.myAccountBanner.isVisible = true
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view detaches.
                binding.myAccountBanner.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // Each banner state replaces the composed content; the dismiss lambda calls back
                // into the state object it captured.
                binding.myAccountBanner.setContent {
                    AppTheme {
                        Surface(modifier = Modifier.wrapContentHeight()) {
                            MyAccountBannerView(
                                title = state.bannerTitle,
                                message = state.bannerMessage,
                                button = state.bannerButton,
                                showDismissButton = state.isDismissible,
                                onDismissClicked = { state.onDismissClicked() },
                            )
                        }
                    }
                }
            }
            MyAccountBannerViewModel.State.NotVisible -> {
                binding.myAccountBanner.isVisible = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // An empty menu resource is inflated and true is returned, so the menu is shown with no
        // items of its own.
        menuInflater.inflate(MiscRes.empty, menu)
        return true
    }

    fun showMembershipContent() {
        // Tiers are compared by id. The VANILLA tier gets only the summary fragment with the tabs
        // hidden, and any other tier gets the tabbed pager.
        if (CheckInHelper.getMembershipTier().id == MembershipEnum.VANILLA.id) {
            binding.vanillaFragmentContainer.visibility = View.VISIBLE
            binding.tabsLL.visibility = View.GONE

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // replace swaps whatever the container holds for a new summary fragment.
            fragmentTransaction.replace(ViewIds.vanilla_fragment_container, CustomerSummaryFragment())
            fragmentTransaction.commit()
        } else {
            binding.vanillaFragmentContainer.visibility = View.GONE
            binding.tabsLL.visibility = View.VISIBLE
            setupViewPager()
        }
    }

    /** Whether the member's account (the customer summary) has loaded. */
    fun isLoaded(): Boolean = CheckInHelper.hasCustomerSummary()

    fun setupViewPager() {
        // Fragment class names and tab views are paired by index: 0 is the summary with
        // accDetailsTab, and 1 is the loyalty statement with transactionsTab.
        val pagerAdapter = TabPagerAdapter(
            supportFragmentManager,
            this,
            listOf(CustomerSummaryFragment::class.java.name, LoyaltyStatementFragment::class.java.name),
            listOf(binding.accDetailsTab, binding.transactionsTab),
            binding.viewPager
        )

        binding.viewPager.adapter = pagerAdapter
        // The same adapter also listens for page changes, so it receives every swipe between the
        // two tabs.
        binding.viewPager.addOnPageChangeListener(pagerAdapter)
    }
}
