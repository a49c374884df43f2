/*
 * Hosts the recent searches screen. It sets up the toolbar, pull-to-refresh and a list adapter
 * that knows both row types, then subscribes to the view model. Each state becomes list items,
 * either one informational row or one row per recent search. Each side effect becomes navigation,
 * an error dialog or closing the activity. The adapter must be attached before observing starts,
 * because render reaches it through simpleAdapter, which casts the list's current adapter.
 */
package com.ba.mobile.recentsearches.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActionDestination
import unnamed.LaunchIntentFactory
import unnamed.RecentSearchesListBinding
import unnamed.RecentSearchesListViewModel
import unnamed.RecentSearchesListViewModel.SideEffect
import unnamed.MultiTypeListAdapter
import unnamed.StringResourceIds
import com.ba.mobile.helpers.FragmentViewBindingDelegate as ViewBindingProperty
import unnamed.WebPageType
import unnamed.observe
import unnamed.openDrawerMenu

/**
 * This class renders the recent searches screen, listing the user's recent searches.
 */
@AndroidEntryPoint
class RecentSearchesListFragment : Hilt_RecentSearchesListFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding comes from the ViewBindingProperty delegate declared at the bottom, built
        // with RecentSearchesListBinding::inflate.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup views with listeners for the View interaction
        binding.toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }

        binding.toolbar.title = getString(StringResourceIds.nav_recent_searches)

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pulling to refresh asks the view model to reload; render then sets the spinner from
            // state.refreshing.
            viewModel.refreshData()
        }

        // Each delegate claims its own Item type, so one adapter can hold both recent search rows
        // and informational rows.
        binding.recentSearchesList.adapter = MultiTypeListAdapter(
            arrayOf(
                RecentSearchViewHolder.recentSearchDelegate(),
                InformationalViewHolder.informationalDelegate()
            )
        )

        // Observe the view model's state and side effects
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            onState = ::render,
            onSideEffect = ::handleSideEffect
        )
    }

    private fun render(state: RecentSearchesListViewModel.State) {
        // Pull-to-refresh works only in the Visible state; Loading and UserDisabled turn it off.
        binding.swipeRefreshLayout.isEnabled = state is RecentSearchesListViewModel.State.Visible

        when (state) {
            // While loading, the list keeps whatever it showed last.
            RecentSearchesListViewModel.State.Loading -> Unit
            RecentSearchesListViewModel.State.UserDisabled -> {
                val informationRow = getString(StringResourceIds.rss_recent_search_disabled)
                val items = listOf(InformationalViewHolder.Item(informationRow))
                simpleAdapter.submitList(items)
            }

            is RecentSearchesListViewModel.State.Visible -> {
                binding.swipeRefreshLayout.isRefreshing = state.refreshing

                // An empty result still shows one row, the no-recent-search message, instead of an
                // empty list.
                if (state.recentSearches.isEmpty()) {
                    val informationRow = getString(StringResourceIds.rss_no_recent_search_found)
                    val items = listOf(InformationalViewHolder.Item(informationRow))
                    simpleAdapter.submitList(items)
                } else {
                    val items = state.recentSearches.map {
                        RecentSearchViewHolder.Item(it)
                    }
                    simpleAdapter.submitList(items)
                }
            }
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            SideEffect.NavigateToFlightAvailability -> {
                // This side effect builds the intent for HelpDestination through
                // LaunchIntentFactory and marks it as coming from recent searches.
                val information = LaunchIntentFactory.getInstance().createIntent(
                    ActionDestination.HelpDestination,
                    requireContext()
                ).apply {
                    this.putExtra(IntentExtraEnum.FROM_RECENT_SEARCHES.key, true)
                }
                requireContext().startActivity(information)
            }

            is SideEffect.NavigateToMobileWebFlightSearch -> {
                // The web activity receives the RSS deep link page id plus the URL parameter
                // string carried by the side effect.
                Intent(context, MobileWebActivity::class.java).apply {
                    this.putExtra(
                        IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                        WebPageType.RSS_DEEP_LINK.id,
                    )
                    this.putExtra(
                        IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key,
                        sideEffect.url
                    )
                }.also {
                    requireContext().startActivity(it)
                }
            }

            SideEffect.ShowGenericErrorMessage -> {
                // The dialog's primary button closes the hosting activity.
                showAlertDialogWithResources(
                    description = StringResourceIds.rss_generic_error,
                    primaryButtonAction = { activity?.finish() }
                )
            }

            SideEffect.Finish -> activity?.finish()
        }
    }

    private val viewModel: RecentSearchesListViewModel by viewModels()
    private val binding by ViewBindingProperty(this, RecentSearchesListBinding::inflate)
    /**
     * Computed again on each access by casting the list's adapter, so it works only after
     * onViewCreated has set that adapter.
     */
    private val simpleAdapter
        get() = binding.recentSearchesList.adapter as MultiTypeListAdapter
}
