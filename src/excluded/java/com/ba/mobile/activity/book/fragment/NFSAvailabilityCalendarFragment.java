/*
 * Shows a grid calendar of available days for one journey leg and syncs its selection with
 * AvailabilityManager. setupViews limits inbound dates to after the outbound flight's arrival and
 * builds a CalendarAdapter from the leg's calendar days and the outbound departure date. When the
 * fragment is hidden, the adapter's selection is either saved to the manager or cleared.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.ba.mobile.R;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.enums.IntentExtraEnum;

import org.apache.commons.lang3.time.DateUtils;

import unnamed.DeviceHelper;
import unnamed.AvailabilityManager;
import unnamed.CalendarAdapter;
import unnamed.CalendarTaskListener;

public class NFSAvailabilityCalendarFragment extends NFSBaseFragment {

	private static final String TAG = NFSAvailabilityCalendarFragment.class.getSimpleName();
	CalendarAdapter adapter;
	private boolean isInbound;
	GridView calendarGrid;
	/**
	 * Listener bound to this fragment that the adapter uses for its server requests.
	 */
	ServerTaskListener serverTaskListener = new CalendarTaskListener(this);

	public static NFSAvailabilityCalendarFragment newInstance() {
		NFSAvailabilityCalendarFragment f = new NFSAvailabilityCalendarFragment();
		return f;
	}

	@Override
	public void setupViews() {

		isInbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
		// The grid is looked up in the activity's views, not in this fragment's inflated view.
		calendarGrid = (GridView) getActivity().findViewById(R.id.gridview);

		if (isInbound) {
			// The return calendar starts at the outbound flight's arrival date, so an earlier
			// return day cannot be picked.
			AvailabilityManager.getInstance(true).setEarliestDate(AvailabilityManager.getInstance(false).getSelectedFlight().getArrivalDate());
		}

		adapter = new CalendarAdapter(getActivity(), isInbound, AvailabilityManager.getInstance(isInbound).getCalendarDays(),
				AvailabilityManager.getInstance(false).getDepartureDate(), serverTaskListener);

		calendarGrid.setAdapter(adapter);

		// Debug builds only: logs and shows a toast saying whether the grid is hardware
		// accelerated.
		if (DeviceHelper.isDebugMode()) {
			Log.d(TAG, "hardware accelerated:" + String.valueOf(calendarGrid.isHardwareAccelerated()));
			Toast.makeText(getActivity(), "hardware accelerated:" + String.valueOf(calendarGrid.isHardwareAccelerated()), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View vPage = inflater.inflate(R.layout.nfs_calendar_fragment, container, false);
		return vPage;
	}

	@Override
	public void onFragmentHidden() {
		// Compares calendar days only and ignores the time, e.g. the 14th at 00:00 matches the
		// 14th at 09:30, so that day is kept.
		if (adapter.getSelectedDay() != null && DateUtils.isSameDay(AvailabilityManager.getInstance(isInbound).getSelectedDate(),
				adapter.getSelectedDay().getDate())) {
			AvailabilityManager.getInstance(isInbound).setSelectedDay(adapter.getSelectedDay());
		} else {
			// A selection that no longer matches the manager's date is dropped so that the grid
			// does not show a stale day.
			adapter.clearSelection();
		}
		adapter.notifyDataSetChanged();
		host.showLoading(false);
	}
}
