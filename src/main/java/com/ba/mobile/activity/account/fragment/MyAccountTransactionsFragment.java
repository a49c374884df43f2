/*
 * Shows the member's recent loyalty transactions in a sticky-header list backed by one shared
 * in-memory list, seeded from TransactionCache when the activity is created and refilled from that
 * cache after each successful load. Loads start from onActivityCreated, onResume and a refresh
 * event, and all pass through loadTransactions, which proceeds only when the host activity reports
 * it is loaded and the network is connected. Results arrive in loadCallback, which shows dialogs
 * as needed and then has the adapter redraw.
 */
package com.ba.mobile.activity.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.account.MyAccountActivity;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.task.GetRecentTransactionsTaskLoader;
import com.ba.mobile.connect.xml.sub.LoyaltyStatementTransaction;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.MessageDialogHelper;
import unnamed.AppConfig;
import unnamed.AppSection;
import unnamed.AppInfo;
import unnamed.Event;
import unnamed.EventDispatcher;
import unnamed.EventListener;
import unnamed.ExceptionLogger;
import unnamed.Logger;
import unnamed.NetworkMonitor;
import unnamed.PullToRefreshTouchListener;
import unnamed.AppScreen;
import unnamed.TaskListener;
import unnamed.TextResources;
import unnamed.TransactionCache;
import unnamed.TransactionsAdapter;

public class MyAccountTransactionsFragment extends BaseFragment {

    private TransactionsAdapter adapter;
    private MyTextView emptyMessage;
    private ProgressBar progressBar;
    /**
     * Set from the activity's isLoaded result at each loadTransactions call; onSuccess reads it to
     * decide whether an empty result gets a dialog.
     */
    private boolean inProgress;
    /**
     * The adapter is built on this same list object, so it is always refilled in place with clear
     * and addAll and never replaced.
     */
    private List<LoyaltyStatementTransaction> transactions = new ArrayList<>();
    private TaskListener loadCallback = new TaskListener<ArrayList<LoyaltyStatementTransaction>>() {

        @Override
        public void onFailure(String code, String description) {
            if (transactions.size() == 0) {
                emptyMessage.setText(TextResources.get(2131886427));
            }

            // A code matching ShapeError in any letter case gets a message built with the customer
            // service phone number and ends handling there, skipping the network check below.
            if (code != null && code.equalsIgnoreCase("ShapeError")) {
                String errorMessage = TextResources.get(2131887844, AppConfig.get().getCustomerServicePhone());
                MessageDialogHelper.showDialog(getActivity(), "", errorMessage);
                return;
            }

            if (!NetworkMonitor.get().isConnected()) {
                NoInternetDlDialog.newInstance(getActivity()).showDialog(getParentFragmentManager());
            } else {
                // If either the code or the description is missing, both are replaced with stock
                // text so the dialog never shows a partial pair.
                if (description == null || code == null) {
                    code = TextResources.get(2131886770);
                    description = TextResources.get(2131886769);
                }
                MessageDialogHelper.showDialog(getActivity(), code, description);
            }
        }

        @Override
        public void onSuccess(ArrayList<LoyaltyStatementTransaction> trans) {
            if (transactions.size() == 0) {
                emptyMessage.setText(TextResources.get(2131886427));
            }
            // A non-null but empty result shows an informational dialog only when inProgress is
            // true from the call that started this load; a null result skips it.
            if (trans != null && trans.size() == 0 && inProgress) {
                MessageDialogHelper.showDialog(getActivity(), null, TextResources.get(2131886449));
            }
            transactions.clear();
            // The list is refilled from TransactionCache, not from trans; trans only decides
            // whether anything is added, so a null result leaves the list empty.
            if (trans != null) {
                transactions.addAll(TransactionCache.getInstance().getTransactions());
            }
            updateList();
        }
    };
    private View rootView;
    private PullToRefreshTouchListener touchListener;
    private EventDispatcher refreshController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.my_account_transactions_fragment, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Seeding from the cache before setupViews lets the adapter show previously loaded rows
        // before any network result arrives.
        transactions.clear();
        if (TransactionCache.getInstance().getTransactions() != null) {
            transactions.addAll(TransactionCache.getInstance().getTransactions());
        }
        setupViews();
        loadTransactions(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also starts a load, so on first display both onActivityCreated and onResume
        // call loadTransactions with isRefresh false.
        loadTransactions(false);
    }

    protected void setupViews() {

        try {
            StickyListHeadersListView transactionList = (StickyListHeadersListView) rootView.findViewById(R.id.transaction_list);
            ScrollView scrollView = (ScrollView) rootView.findViewById(android.R.id.empty);
            emptyMessage = (MyTextView) rootView.findViewById(R.id.emptyText);
            adapter = new TransactionsAdapter(getActivity(), transactions);
            transactionList.setAdapter(adapter);

            progressBar = (ProgressBar) getActivity().findViewById(R.id.progress);

            RefreshListener listener = new RefreshListener();
            refreshController = new EventDispatcher();
            touchListener = new PullToRefreshTouchListener(refreshController);
            transactionList.setOnTouchListener(touchListener);

            // we also want the refresh thing on empty states
            scrollView.setOnTouchListener(touchListener);
            refreshController.addListener(listener);

            updateList();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void loadTransactions(Boolean isRefresh) {
        try {
            // The assignment inside the condition stores the activity's isLoaded result in
            // inProgress and loads only when it is true; a host that is not a MyAccountActivity
            // throws a ClassCastException, which the catch below logs.
            if (inProgress = ((MyAccountActivity) getActivity()).isLoaded()) {

                if (!NetworkMonitor.get().isConnected()) {
                    NoInternetDlDialog.newInstance(getActivity()).showDialog(getParentFragmentManager());
                } else {
                    // isRefresh is passed through to the loader, which reports to loadCallback and
                    // is given the activity's progress bar.
                    GetRecentTransactionsTaskLoader task = new GetRecentTransactionsTaskLoader((MyActivity) getActivity(),
                            ServerServiceEnum.ACCOUNT_TRANSACTIONS, null, progressBar, loadCallback, isRefresh);
                    task.startLoading();

                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private void updateList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.MY_ACCOUNT;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.RECENT_TRANSACTIONS;
    }

    /**
     * Starts a refresh load only when isEnabled() is false. Otherwise the request is
     * dropped and, in debug builds, logged.
     */
    class RefreshListener implements EventListener {
        /**
         * Each refresh event passes isRefresh true to loadTransactions, which still checks that
         * the activity is loaded and the network is up.
         */
        @Override
        public void onEvent(Event event) {
            try {
                if (!isEnabled()) {

                    if (AppInfo.isDebugModeEnabled()) {
                        Logger.log("Kicking off refresh for account transactions screen");
                    }
                    loadTransactions(true);
                } else {
                    if (AppInfo.isDebugModeEnabled()) {
                        Logger.log("Refresh is in progress in account transactions screen");
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    }
}
