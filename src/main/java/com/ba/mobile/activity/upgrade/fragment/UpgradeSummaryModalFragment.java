/*
 * Lists the selected upgrade offers followed by the passengers they cover. onCreateView keeps the
 * inflater and reads the selected offer index from UpgradeManager; onActivityCreated hides the
 * soft keyboard and calls loadOffers. loadOffers picks one offer or all of them, splits them with
 * filterOffers into inclusive and exclusive lists, reads the passengers from the incremental price
 * response and builds the adapter. populateAdapter then fills the shared item list and adds a
 * footer.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ContextDataKey;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.DividerListItem;
import unnamed.ListItem;
import unnamed.ListItemAdapter;
import unnamed.OfferSummaryListItem;
import unnamed.PassengerSummaryListItem;
import unnamed.SummaryModalBaseFragment;
import unnamed.UpgradeManager;

/**
 * Shows a summary of the selected upgrade offers and the passengers they apply to.
 */
public class UpgradeSummaryModalFragment extends SummaryModalBaseFragment {


	public ListView listView;
	public LayoutInflater inflater;
	public ListItemAdapter adapter;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled rather than replaced, so
	 * the adapter keeps seeing the same list.
	 */
	public List<ListItem> adapterItems = new ArrayList<ListItem>();
	public List<POUOfferDetail> pouOffersExclusive;
	public List<POUOfferDetail> pouOffersInclusive;
	public List<Passenger> passengers;
	/**
	 * Index of the selected offer; a value equal to the offer count means all offers.
	 */
	public int passengerIndex;

	/**
	 * Passes the given bundle to the fragment as its arguments unchanged.
	 */
	public static UpgradeSummaryModalFragment newInstance(Bundle bunble) {
		final UpgradeSummaryModalFragment targetFragment = new UpgradeSummaryModalFragment();
		targetFragment.setArguments(bunble);
		return targetFragment;
	}

	@Override
	public AppSection getAppSection() {
		return AppSection.UPGRADE;
	}

	@Override
	public AppScreen getAnalyticsScreen() {
		return AppScreen.POU_SUMMARY;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for populateAdapter, which inflates the footer with it.
		this.inflater = inflater;
		passengerIndex = UpgradeManager.getInstance().getSelectedOfferIndex();
		return inflater.inflate(R.layout.upgrade_summary_modal_frag, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the fragment view's window token, so it needs the view created by onCreateView.
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			loadOffers();
	}

	/**
	 * Loads the selected offer, or all offers when the index equals the offer count,
	 * splits them into inclusive and exclusive offers and sets up the list adapter.
	 */
	public final void loadOffers() {
		final List<POUOfferDetail> offers = new ArrayList<POUOfferDetail>();
		// With 3 offers, index 3 loads all three and index 1 loads only the second; an index above
		// 3 makes get throw.
		if(passengerIndex==UpgradeManager.getInstance().getPouOffers().size()) {
			offers.addAll(UpgradeManager.getInstance().getPouOffers());
		} else {
			offers.add(UpgradeManager.getInstance().getPouOffers().get(passengerIndex));
		}
		pouOffersExclusive = UpgradeManager.getInstance().filterOffers(offers, false);
		pouOffersInclusive = UpgradeManager.getInstance().filterOffers(offers, true);
		passengers         = UpgradeManager.getInstance().getIncrementalPriceResponse().getQuote().getPassengers();
		// The list is looked up among the activity's views, not the fragment's own view.
		listView = (ListView) getActivity().findViewById(R.id.fragmentList);
		adapterItems.clear();
		adapter = new ListItemAdapter(getActivity(), listView, adapterItems);
		if (listView != null) {
			listView.setAdapter(adapter);
		}
		// populateAdapter uses listView without a null check, so the list must exist in the
		// activity at this point.
		populateAdapter();
	}

	public void populateAdapter() {
		listView.setBackgroundColor(getResources().getColor(R.color.blue_wash));
		adapterItems.clear();
		// Inclusive offers are listed before exclusive ones.
		for(final POUOfferDetail details : pouOffersInclusive) {
			adapterItems.add(new OfferSummaryListItem(getActivity(), details));
		}
		for(final POUOfferDetail details : pouOffersExclusive) {
			adapterItems.add(new OfferSummaryListItem(getActivity(), details));
		}

		if(passengers!=null && !passengers.isEmpty()) {
			// The divider and passenger items are added only when the quote has passengers.
			adapterItems.add(new DividerListItem(getActivity()));

			List<PassengerTypeLegacy> paxTypes = new ArrayList<PassengerTypeLegacy>();
			String passengerTypeTitle = "";
			for(final Passenger passenger : passengers) {
				// only the first passenger of each type gets the type title
				if(!paxTypes.contains(passenger.getPassengerTypeLegacy())) {
					paxTypes.add(passenger.getPassengerTypeLegacy());
					passengerTypeTitle = passenger.getPassengerTypeLegacy().getDisplayNameForPlural();

				} else {
					// For passengers adult, adult, child the titles are the adult plural name,
					// null, then the child plural name.
					passengerTypeTitle = null;
				}
				adapterItems.add(new PassengerSummaryListItem(getActivity(), passenger, passengerTypeTitle));
			}
		}
		// The footer is added after the items, then notifyDataSetChanged refreshes the list from
		// the filled items.
		final View footerView = inflater.inflate(R.layout.upgrade_summary_footer, null);
		listView.addFooterView(footerView);
		adapter.notifyDataSetChanged();
	}

	@Override
	public Map<String, Object> getContextData() {
		final Map<String, Object> contextData = super.getContextData();
		contextData.put(ContextDataKey.SALES_FLOW.contextDataKey,
				ContextDataKey.SALES_FLOW_POU.contextDataKey);
		return contextData;
	}
}
