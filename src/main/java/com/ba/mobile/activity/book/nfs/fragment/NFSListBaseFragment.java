package com.ba.mobile.activity.book.nfs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;

import unnamed.AirportFilter;
import unnamed.BaseDetailItem;
import unnamed.CabinClass2;
import unnamed.DetailItemListAdapter;
import unnamed.FlightListAdapter;
import unnamed.ViewClickListener;
import unnamed.ViewIds;

/**
 * Holds the list view, its adapter and the backing items. Subclasses fill items in
 * populateItems().
 */
public abstract class NFSListBaseFragment extends NFSListHostBaseFragment {

	public ListView listView;
	public DetailItemListAdapter adapter;
	public List<BaseDetailItem> items = new ArrayList<>();

	/**
	 * The older availability price page's rows and their adapter, the currency its prices show in
	 * (the search's), the cabins its price rows price (all when null), the flight chosen on it and
	 * who hears a tap on a price row (when null, a tap opens the flight's details).
	 */
	public List<BaseDetailItem> itemArray = new ArrayList<>();
	public FlightListAdapter baseAdapter;
	public String currencyType;
	public List<CabinClass2> priceRowOptions;
	public AvailabilityDetails priceRowState;
	public ViewClickListener priceRowListener;

	public final void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public boolean refreshItems(boolean force) {
		return refreshItemsFiltered(force, null);
	}

	/**
	 * This only notifies the adapter when force is true. It always returns false.
	 */
	public boolean refreshItemsFiltered(boolean force, List<String> eventNames) {
		boolean layoutChanged = false;
		if (force) {
			refreshAdapter();
		}
		return layoutChanged;
	}

	/**
	 * Fills the list. The older availability pages build their own lists in populateList and
	 * loadFlights instead.
	 */
	public void populateItems() {
		populateList();
		loadFlights();
	}

	protected void populateList() {
	}

	protected void loadFlights() {
	}

	/**
	 * Rebuilds an older availability page's list once its leg reloads.
	 */
	public boolean refreshList(boolean onlySelectedFlights) {
		return refreshItems(true);
	}

	public boolean refresh(boolean smartButtonTouched) {
		return refreshList(smartButtonTouched);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hides keyboard
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
        // getView() must already be non-null when the activity is created.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void initData() {
		listView = (ListView) getActivity().findViewById(ViewIds.fragmentList);
		currencyType = AirportFilter.getInstance().getSearchParameters() == null ? null : AirportFilter.getInstance().getSearchParameters().getCurrency();
		items.clear();
		// The adapter wraps this same items list, so subclasses must add to it rather than replace
		// it. The adapter is built even when listView is null.
		adapter = new DetailItemListAdapter(getActivity(), listView, items);
		if (listView != null) {
			listView.setAdapter(adapter);
		}
		populateItems();
	}
}
