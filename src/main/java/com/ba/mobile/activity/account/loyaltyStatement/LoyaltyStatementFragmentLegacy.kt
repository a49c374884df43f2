/*
 * Shows the member's loyalty statement as a paged list with a loading footer, pull-to-refresh,
 * dividers and an empty or error message. onViewCreated builds a ConcatAdapter of the paging
 * adapter and a loading adapter, wires the refresh gesture, adds decorations and then starts
 * collecting the view model's paging flow. Every load-state change reported by the paging adapter
 * updates the footer and runs handleLoadStates, which stops the spinner, toggles the empty message
 * and may show a no-internet dialog. createConcatAdapter must run before getLoyaltyStatement,
 * because the latter uses the lateinit pagingAdapter.
 */
package com.ba.mobile.activity.account.loyaltyStatement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.enums.MembershipEnum
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountSummary
import unnamed.AnalyticsTracker
import unnamed.AppSection
import unnamed.DimenResources
import unnamed.DividerDecoration
import unnamed.DrawableResources
import unnamed.ItemSpacingDecoration
import unnamed.LayoutResources
import unnamed.LoadingAdapter
import unnamed.LoyaltyStatementAdapter
import unnamed.LoyaltyStatementFragLegacyBinding
import unnamed.LoyaltyStatementViewModel
import unnamed.Logger
import unnamed.R_string
import unnamed.AppScreen

@AndroidEntryPoint
class LoyaltyStatementFragmentLegacy : Hilt_LoyaltyStatementFragmentLegacy() {

    // The binding's inflate method is looked up by name via reflection
    private val binding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        LoyaltyStatementFragLegacyBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as LoyaltyStatementFragLegacyBinding
    }

    @Inject
    lateinit var logger: Logger

    /**
     * Scoped to this fragment, so the view model and its paging flow outlive view recreation.
     */
    private val viewModel by viewModels<LoyaltyStatementViewModel>()

    /**
     * Assigned in createConcatAdapter; any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagingAdapter: LoyaltyStatementAdapter

    val section: AppSection
        get() = AppSection.MY_ACCOUNT

    override fun getScreenState(): AppScreen = AppScreen.RECENT_TRANSACTIONS

    /**
     * Compared with adapter view types, so header rows must report this layout id as their view
     * type.
     */
    private val headerResId = LayoutResources.loyalty_statement_header

    /**
     * Kept so a refresh can cancel the earlier collector; otherwise two collectors would submit
     * data to the same adapter.
     */
    private var loadJob: Job? = null

    private lateinit var loadingTransactionsAdapter: LoadingAdapter

    private fun setupDividers() {
        // When the fragment has no context, no decorations are added.
        context?.let { ctx ->
            val differentiationItemDecoration = TransactionDividerDecoration(
                ctx, DividerItemDecoration.VERTICAL
            )
            val drawable = ContextCompat.getDrawable(
                ctx,
                DrawableResources.dl_separator_grey_10_blue_10
            )
            drawable?.let {
                differentiationItemDecoration.drawable = it
            }
            binding.recyclerView.addItemDecoration(differentiationItemDecoration)
            // Spacing is added after the divider decoration.
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(ctx, verticalPadding = DimenResources.dl_spacing_xs))
        }
    }

    private inner class TransactionDividerDecoration(context: Context, orientation: Int) :
        DividerDecoration(context, orientation) {
        override fun shouldDrawDivider(parent: RecyclerView, child: View?): Boolean {
            val adapter = parent.adapter
            // A null child becomes -1, which equals RecyclerView.NO_POSITION, so that case skips
            // the header check and defers to the base class.
            val adapterPos = if (child != null) parent.getChildAdapterPosition(child) else -1
            if (adapterPos != RecyclerView.NO_POSITION) {
                val viewType = adapter?.getItemViewType(adapterPos)
                if (viewType != null && viewType == headerResId) {
                    // No divider for header items
                    return false
                }
            }
            return super.shouldDrawDivider(parent, child)
        }
    }

    private fun createConcatAdapter(membershipEnum: MembershipEnum): ConcatAdapter {

        // A new adapter pair is built each time, so the load-state listener is attached to the
        // current paging adapter only.
        pagingAdapter = LoyaltyStatementAdapter(membershipEnum)
        loadingTransactionsAdapter = LoadingAdapter()

        // With view types not isolated, ConcatAdapter passes each child's own view types through
        // unchanged, which the header check relies on; the two adapters' types must therefore not
        // collide.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()

        // Observe load states and drive the loading footer
        pagingAdapter.addLoadStateListener { loadStates ->
            loadingTransactionsAdapter.setLoadState(loadStates.append)
            handleLoadStates(loadStates)
        }

        return ConcatAdapter(config, pagingAdapter, loadingTransactionsAdapter)
    }

    private fun getLoyaltyStatement() {
        // Cancel any previous collection before starting a new one
        loadJob?.cancel()
        // Bound to the view lifecycle, so collection stops when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons submitting an older PagingData when a newer one arrives.
            viewModel.loyaltyStatement.collectLatest { pagingData ->
                pagingAdapter.submitData(pagingData)
            }
        }
    }

    private fun handleLoadStates(loadStates: CombinedLoadStates) {
        // First error among prepend, append and refresh
        val errorState = (loadStates.prepend as? LoadState.Error) ?: (loadStates.append as? LoadState.Error) ?: (loadStates.refresh as? LoadState.Error)

        // Loading of appended or prepended pages does not count here, so the empty message can
        // still update while later pages load.
        val isInitialLoading =
            loadStates.refresh is LoadState.Loading

        if (!isInitialLoading) {
            binding.swipeRefresh.isRefreshing = false

            // Show empty state when initial load has completed with zero items
            if (pagingAdapter.itemCount == 0) {
                binding.emptyMessage.visibility = View.VISIBLE
                // Example: refresh finishes, the list holds 0 items and append is Error, so the
                // general error text shows; with no error at all, the no-transactions text shows.
                binding.emptyMessage.text = if (errorState != null) {
                    getString(R_string.loyalty_error_general)
                } else {
                    getString(R_string.loyalty_error_no_transactions)
                }
            } else {
                binding.emptyMessage.visibility = View.GONE
            }
        } else {
            binding.emptyMessage.visibility = View.GONE
        }

        // Show the no-internet dialog when loading failed for lack of connection
        if (errorState?.error?.message == "NO_INTERNET") {
            // requireActivity throws IllegalStateException when detached; the catch logs it
            // instead of crashing.
            try {
                NoInternetDlDialog.newInstance(requireActivity()).showDialog(parentFragmentManager)
            } catch (ise: IllegalStateException) {
                logger.logError(ise)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The delegate inflates the binding on first access.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sends the section and screen names joined by a colon on every resume.
        AnalyticsTracker.track("${section.appSection}: ${screenState.screenState}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val membership = AccountSummary.instance().memberType

        binding.recyclerView.apply {
            // The adapter is set before any data is requested.
            adapter = createConcatAdapter(membership)
        }

        // Each pull restarts collection through getLoyaltyStatement, which cancels the previous
        // job.
        binding.swipeRefresh.setOnRefreshListener { getLoyaltyStatement() }

        setupDividers()

        // Starts the first load once the adapter and decorations are in place.
        getLoyaltyStatement()
    }
}
