/*
 * Shows a sticky-header list of reward-flight locations of one type (country, city or region) for
 * the user to pick from. newInstance stores the type in the fragment arguments, and onCreateView
 * reads it back together with the locations object from the host activity's intent, then calls
 * setupList. The rows come from the LocationRepository singleton. The intent's locations object
 * only decides whether any adapter is set. The public adapter field stays null when no locations
 * were passed.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyEditText;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.ResourceHelper;
import unnamed.LocationRepository;
import unnamed.LocationAdapter;
import unnamed.LocationFilterWatcher;

public class LocationPickerFragment extends Fragment {
	
	StickyListHeadersListView locationsList;
	RewardFlightsLocations locations;
	public LocationAdapter adapter;
	RewardFlightsLocationType locationType;
    View rootView;

	/**
	 * The type goes into the arguments bundle rather than a field, so the framework restores it
	 * when it recreates the fragment.
	 */
	public static LocationPickerFragment newInstance(RewardFlightsLocationType locationType) {
		LocationPickerFragment frag = new LocationPickerFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(IntentExtraEnum.LOCATION_TYPE.key, locationType);
		frag.setArguments(bundle);
		return frag;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.location_picker_frag, container, false);

		locationsList = (StickyListHeadersListView) rootView.findViewById(R.id.locationsList);
		
		// The host activity's intent must carry extras, or getExtras() returns null and this line
		// throws. A missing LOCATIONS entry yields null, which setupListView tolerates.
		locations = (RewardFlightsLocations) getActivity().getIntent().getExtras().get(IntentExtraEnum.LOCATIONS.key);
		locationType = (RewardFlightsLocationType) getArguments().get(IntentExtraEnum.LOCATION_TYPE.key);
		
		// Must run after rootView and locationType are assigned, because both helpers dereference
		// them.
		setupList();	


		return rootView;
	}	
	
	private void setupList() {

		setupListView();
		setupSearchFilter();
	}

	private void setupListView() {
		// Fast scroll is enabled for every type except REGION.
		if (!locationType.equals(RewardFlightsLocationType.REGION)) {
			locationsList.setFastScrollEnabled(true);
		}
		// With null or empty locations no adapter is attached, so the list shows nothing and
		// adapter stays null.
		if (locations != null && !locations.getLocations().isEmpty()) {
			List<RewardFlightsLocation> list ;

			if (locationType.equals(RewardFlightsLocationType.COUNTRY)) {
				list = LocationRepository.getInstance().getCountries();
			} else if (locationType.equals(RewardFlightsLocationType.CITY)) {
				list = LocationRepository.getInstance().getCities();
			} else {
				list = LocationRepository.getInstance().getRegions();
			}
			
			adapter = new LocationAdapter(getActivity(), list, locationType);
			locationsList.setAdapter(adapter);
		}		
	}


	private void setupSearchFilter() {
		// Region lists get no search box: the whole search layout is hidden. Other types get a
		// hint formatted with the type's name, and a watcher that is handed this fragment.
		if (!locationType.equals(RewardFlightsLocationType.REGION)) {
			MyEditText filterText = (MyEditText) rootView.findViewById(R.id.filterText);
			filterText.setHint(String.format(ResourceHelper.getString(R.string.rff_search_for_a), locationType.getName()));
				
			filterText.addTextChangedListener(new LocationFilterWatcher(this));
		} else {
			rootView.findViewById(R.id.searchLayout).setVisibility(View.GONE);
		}
	}	
}
