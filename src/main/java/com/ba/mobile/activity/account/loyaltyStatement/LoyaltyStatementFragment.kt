/*
 * Shows a paged loyalty statement with pull-to-refresh, using a Compose view hosted inside a
 * fragment. The compose view collects the view model's paging flow. SetContent reads the paging
 * load states and shows one of three things: an error, nothing while the first load runs, or the
 * list. The list mixes numbered statement rows with sticky date separators and ends with a footer.
 * A refreshing flag held in the composition is set true on a pull and cleared by SetContent once a
 * load ends or fails.
 */
package com.ba.mobile.activity.account.loyaltyStatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ba.mobile.databinding.LoyaltyStatementFragBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AccountManager
import unnamed.AppScreen
import unnamed.AppSection
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.Logger
import unnamed.LoyaltyMessage
import unnamed.LoyaltyStatementComponents
import unnamed.LoyaltyStatementViewModel
import unnamed.LoyaltyStatementViewModel.LoyaltyItem
import unnamed.LoyaltyStatementViewModel.LoyaltyItem.LoyaltyStatementItem
import unnamed.LoyaltyStatementViewModel.LoyaltyItem.SeparatorItem
import unnamed.MedalliaScreenTracker
import unnamed.MenuStrings
import unnamed.SpacerLarge
import unnamed.StringIds
import unnamed.StringResources
import unnamed.AppTheme
import unnamed.TrackScreenTracker
import unnamed.displaySeparator
import unnamed.showDialog

@AndroidEntryPoint
class LoyaltyStatementFragment :
    Hilt_LoyaltyStatementFragment() {

    @Inject
    lateinit var trackScreen: TrackScreenTracker

    /**
     * The viewModels delegate scopes the view model to this fragment, so the paging flow outlives
     * configuration changes.
     */
    private val viewModel: LoyaltyStatementViewModel by viewModels()
    private val binding by FragmentViewBindingDelegate(this, LoyaltyStatementFragBinding::inflate)

    @Inject
    lateinit var exceptionLoggerV2: Logger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()

        // Section and screen values are joined with ": " into one parameter string before the
        // screen view is recorded.
        MedalliaScreenTracker.setScreenParameters("${AppSection.MY_ACCOUNT.appSection}: ${AppScreen.RECENT_TRANSACTIONS.screenState}")
        trackScreen.trackScreenView(AppSection.MY_ACCOUNT, AppScreen.RECENT_TRANSACTIONS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // fragment itself.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            AppTheme {

                // Starts true so the indicator shows during the first load; SetContent sets it
                // false once that load settles.
                var refreshing by remember { mutableStateOf(true) }
                val loyaltyStatement = viewModel.loyaltyStatement.collectAsLazyPagingItems()
                // A pull raises the flag and reloads the paging items; the result arrives through
                // loadState, which SetContent reads.
                val pullRefreshState = rememberPullRefreshState(refreshing, {
                    refresh { refreshing = it }
                    loyaltyStatement.refresh()
                })

                Box(Modifier.pullRefresh(pullRefreshState).fillMaxSize()) {
                    SetContent(loyaltyStatement) { refreshing = it }
                    PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
                }
            }
        }
    }

    /**
     * Only raises the flag through the given setter; the reload itself comes from the caller's
     * refresh() on the paging items.
     */
    private fun refresh(setRefreshFlag: (Boolean) -> Unit) {
        setRefreshFlag(true)
        viewModel.loyaltyStatement
    }

    @Composable
    private fun SetContent(loyaltyStatement: LazyPagingItems<LoyaltyItem>, refreshing: (Boolean) -> Unit) {
        // The first load error found wins: prepend, then append, then refresh.
        val throwable =
            (loyaltyStatement.loadState.prepend as? LoadState.Error) ?: (loyaltyStatement.loadState.append as? LoadState.Error) ?: (loyaltyStatement.loadState.refresh as? LoadState.Error)

        // The error is logged and the flag cleared; the message shown depends on whether the error
        // text is exactly "NO_INTERNET".
        throwable?.let {
            DisplayErrorMessage(it.error.message == "NO_INTERNET")
            exceptionLoggerV2.log(it.error)
            refreshing(false)
        } ?: run {
            // While the refresh is loading, nothing is drawn and the flag is left as is, so the
            // indicator keeps spinning.
            if (loyaltyStatement.loadState.refresh is LoadState.Loading){
                return
            }
            DisplayLoyaltyStatement(loyaltyStatement)
            refreshing(false)
        }

    }

    @Composable
    private fun DisplayLoyaltyStatement(loyaltyStatement: LazyPagingItems<LoyaltyItem>) {
        // itemCount also counts separator items, so the empty message shows only when there are no
        // items of either kind.
        return if (loyaltyStatement.itemCount < 1) {
            LoyaltyMessage(stringResource(StringIds.loyalty_error_no_transactions))
        } else DisplayLoyaltyStatements(loyaltyStatement)
    }

    @Composable
    private fun DisplayErrorMessage(showInitialErrorDialog: Boolean) {
        // The dialog's close button and its dismiss both end the host activity.
        if (showInitialErrorDialog) DisplayNoInternetDialog()
        else LoyaltyMessage(stringResource(StringIds.loyalty_error_general))
    }

    @Composable
    private fun DisplayLoyaltyStatements(loyaltyStatement: LazyPagingItems<LoyaltyItem>) =
        LazyColumn { buildLoyaltyList(loyaltyStatement) }

    private fun LazyListScope.buildLoyaltyList(loyaltyStatement: LazyPagingItems<LoyaltyItem>) {
        // Statement rows are numbered from 1; separators do not count.
        var counter = 1
        (0 until loyaltyStatement.itemCount).forEach {
            // Reading an index through get tells paging which item was accessed, so reaching the
            // tail can trigger the next page; null is a placeholder and draws nothing.
            when (val item = loyaltyStatement[it]) {
                is LoyaltyStatementItem -> {
                    // The number is taken before the lambda, so each row keeps its own value. For
                    // example, the items Sep, Stmt, Stmt, Sep, Stmt give the statement rows 1, 2
                    // and 3.
                    val number = counter++
                    item {
                        LoyaltyStatementComponents.displayLoyaltyStatement(
                            number,
                            item,
                            AccountManager.getInstance().membershipType
                        )
                    }
                }
                is SeparatorItem -> stickyHeader {
                    displaySeparator(item.date, AccountManager.getInstance().membershipType)
                }
                null -> {}
            }
        }
        // The footer is always added after the items, and it is passed whether an append load is
        // currently in progress.
        item {
            LoyaltyMessage(
                stringResource(StringIds.loyalty_no_further_transactions),
                loyaltyStatement.loadState.append == LoadState.Loading
            )
            SpacerLarge()
        }
    }

    @Composable
    private fun DisplayNoInternetDialog() =
        showDialog(
            body = stringResource(StringResources.dl_no_internet_message),
            title =  stringResource(StringResources.dl_no_internet_title),
            primaryText = stringResource(MenuStrings.dl_menu_title_close),
            onDismissRequest = { finishActivityOnDismiss() },
            primaryAction = { finishActivityOnClose() }
        )

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun finishActivityOnClose() {
        activity?.finish()
    }

    private fun finishActivityOnDismiss() {
        activity?.finish()
    }
}
