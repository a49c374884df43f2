package com.ba.mobile.activity.book.nfs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionRowItem;
import unnamed.R_id;
import unnamed.RowRecyclerAdapter;
import unnamed.RowCallbacks;
import unnamed.RowItem;
import unnamed.PassengerTypeHeaderRow;

/**
 * Base class for the booking fragments that show their content as a list of rows, providing the
 * common list handling.
 */

public abstract class NFSRecyclerBaseFragment extends NFSBaseFragment implements RowCallbacks {

    // Recycler for this view
    public RecyclerView recyclerView;
    /**
     * Passed to the adapter in initRecycler. Subclasses fill it in buildItems and then call
     * refreshList.
     */
    public List<RowItem> rows = new ArrayList<>();
    public List<RowItem> cachedRows = new ArrayList<>();
    public RowRecyclerAdapter adapter;
    public boolean flag;
    public boolean ready;

    /**
     * Shows or hides the continue button depending on whether the list fills the screen and on
     * the type of its last row.
     */
    private void updateContinueVisibility() {

        View continueButton = null;

        if (getActivity() != null) {
            continueButton = getActivity().findViewById(R_id.continueButton);
        }

        int screenHeightRows = recyclerView.getLayoutManager().getChildCount();

        RowItem lastRow = adapter.getItems().get(adapter.getItemCount() - 1);

        // The child count is the number of laid-out rows. For example, 12 items with 8 on screen
        // means the list fills the screen.
        if (adapter.getItemCount() > screenHeightRows) {
            if (adapter.getItems().get(adapter.getItemCount() - 1) instanceof ActionRowItem) {
                // The last row takes the place of the continue button
                if (continueButton != null) {
                    continueButton.setVisibility(View.GONE);
                }
                if (lastRow.getItemView() != null) {
                    lastRow.getItemView().setVisibility(View.VISIBLE);
                }
            } else {
                if (continueButton != null && !(this instanceof NFSPaymentCardSelection)) {
                    continueButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A list shorter than the screen hides its last row when it is an action row and
            // shows the continue button instead.
            if (lastRow instanceof ActionRowItem && lastRow.getItemView() != null) {
                lastRow.getItemView().setVisibility(View.GONE);
            }
            if (continueButton != null && !(this instanceof NFSPaymentCardSelection)) {
                continueButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The keyboard is set up before buildItems because rows built there may use it.
     */
    @Override
    public void initRecycler() {

        recyclerView = requireView().findViewById(R_id.fragmentList);

        rows.clear();

        adapter = new RowRecyclerAdapter(getActivity(), recyclerView, rows);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
        setupKeyboard();
        buildItems();
    }

    /**
     * The list is built once the page's view exists and its data is loaded.
     */
    @Override
    public void initData() {
        super.initData();
        initRecycler();
    }

    // Set up the keyboard - empty by default
    public void setupKeyboard() {

    }

    /**
     * RecyclerView rejects change notifications while computing layout, so busy states defer the
     * notify to a posted call. The visibility update is scheduled even when nothing is notified.
     */
    public final void refreshList() {
        if (adapter != null && isReady() && recyclerView != null && recyclerView.getAdapter() != null) {
            // Add a check so we don't notify for changes during certain things like scroll state, or computeLayout
            if (!recyclerView.isComputingLayout() && !recyclerView.isAnimating() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                recyclerView.post(this::notifyAdapterChanged);
            }
        }

        scheduleVisibilityUpdate();
    }

    private void notifyAdapterChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public final void scheduleVisibilityUpdate() {
        if (adapter != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Runs on the next animation frame, so the child count reflects the refreshed layout.
            layoutManager.postOnAnimation(this::updateContinueVisibility);
        }
    }

    @Override
    public void refreshPassengerRows() {
        // Only the page header rows (the passengers' summary) are refreshed, by their position in rows.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof PassengerTypeHeaderRow && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemChanged(i);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean isReady) {
        ready = isReady;
    }

    public abstract void buildItems();

    @Override
    public boolean checkFields(boolean refresh) {

        return checkFields(refresh, null);
    }

    /**
     * The base version always returns false; subclasses decide validity.
     */
    public boolean checkFields(boolean refresh, List<String> errors) {

        if (refresh) {
            refreshList();
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides any open soft keyboard; needs both the activity and the view to exist.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onContinue() {

    }
}
