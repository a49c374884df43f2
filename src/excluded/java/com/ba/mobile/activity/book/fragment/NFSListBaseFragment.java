/*
 * Base for the booking list screens: setupViews finds R.id.fragmentList in the activity, clears
 * rowItems, binds a SectionAdapter over it, lets the subclass seed rows through initRows,
 * registers a ListViewObserver when observeData is set, and then calls buildRows. refreshList goes
 * through validate, which in this class only redraws the list and returns false; subclasses
 * override validate and submitForm with their own checks. Once setup and loadData have finished,
 * the soft keyboard is hidden.
 */
package com.ba.mobile.activity.book.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactRefreshRunnable;
import unnamed.ListViewObserver;
import unnamed.SectionAdapter;
import unnamed.ValidatableItem;

public abstract class NFSListBaseFragment extends NFSBaseFragment {

    /**
     * Must be set before setupViews reaches observeAdapter; setting it afterwards registers no
     * observer.
     */
    public boolean observeData;

    /**
     * The adapter is built over this list, so rows are changed by editing this list and then
     * notifying the adapter.
     */
    public List<ValidatableItem> rowItems = new ArrayList<ValidatableItem>();
    public List<ValidatableItem> footerItems = new ArrayList<ValidatableItem>();

    public SectionAdapter adapter;
    public ListView listView;

    protected boolean refreshing;

    protected abstract void buildRows();

    protected void initRows() {

    }

    /**
     * includeFooter is only passed on as shouldRefresh, and errors is null.
     */
    public boolean refreshList(boolean includeFooter) {
        return validate(includeFooter, null);
    }

    public boolean validate(boolean shouldRefresh, List<String> errors) {
        if (shouldRefresh) {
            notifyAdapter();
        }
        // Always false here; subclasses return their own result.
        return false;
    }

    public void submitForm() {

    }

    public static void attachListView(NFSListBaseFragment fragment, ListView listView) {
        fragment.setupListView(listView);
    }

    @Override
    protected void setupViews() {
        listView = (ListView) getActivity().findViewById(R.id.fragmentList);

        // Cleared before building so that a repeated setup does not keep earlier rows.
        rowItems.clear();
        adapter = new SectionAdapter(getActivity(), listView, rowItems);

        if (listView != null) {
            listView.setAdapter(adapter);
        }

        // The observer is registered before buildRows, so refreshes triggered inside buildRows
        // already reach it.
        initRows();
        observeAdapter(listView);
        buildRows();
    }

    public void observeAdapter(final ListView listView) {

        if (observeData) {
            adapter.registerDataSetObserver(new ListViewObserver(this, listView));
        }

    }

    private void setupListView(ListView listView) {
        // Queue the work on the list view's message queue
        listView.post(new ContactRefreshRunnable(this, listView));

    }

    private void notifyAdapter() {
        // Tells the Adapter that the data source has been changed and redraws the view
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The super call runs setupViews and loadData first; the keyboard is then hidden using the
        // window token of the fragment's root view, which must already exist.
        super.onActivityCreated(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
