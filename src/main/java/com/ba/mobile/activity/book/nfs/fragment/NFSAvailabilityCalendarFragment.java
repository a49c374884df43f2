/*
 * Shows a calendar grid of days for the outbound or inbound leg through a CalendarAdapter built
 * from the matching SearchSession. For inbound, initView first sets the earliest allowed date to
 * the selected outbound flight's arrival date. The adapter receives listener. A refresh runs
 * onRefreshData, which reconciles the adapter's selected day with the session and hides loading,
 * while an error shows a dialog with generic fallback text.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.ba.mobile.R;
import com.ba.mobile.enums.IntentExtraEnum;

import org.apache.commons.lang3.time.DateUtils;

import unnamed.MessageDialogHelper;
import unnamed.AvailabilityTaskListener;
import unnamed.CalendarAdapter;
import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.SearchSession;
import unnamed.TextResources;

public class NFSAvailabilityCalendarFragment extends NFSBaseFragment {
    GridView calendarGrid;
    CalendarAdapter calendarAdapter;
    private boolean inbound;
    /**
     * Handed to the adapter, so its callbacks respond to whatever the adapter reports.
     */
    AvailabilityTaskListener listener = new AvailabilityTaskListener<String>() {
        @Override
        public void onError(String errorHeading, String errorText) {
            String heading = errorHeading == null ? TextResources.getString(R.string.service_failed_heading) : errorHeading;
            String text = errorText == null ? TextResources.getString(R.string.service_error) : errorText;
            MessageDialogHelper.showDialog(NFSAvailabilityCalendarFragment.this.getActivity(), heading, text);
        }

        @Override
        public void onRefreshUI(String result) {
            onRefreshData();
        }
    };

    public static NFSAvailabilityCalendarFragment newInstance() {
        return new NFSAvailabilityCalendarFragment();
    }

    @Override
    public void initView() {
        this.inbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
        this.calendarGrid = (GridView) getActivity().findViewById(R.id.calendar);
        if (this.inbound) {
            // Set before the adapter is built, so the inbound calendar days it receives start from
            // the outbound arrival date.
            SearchSession.getInstance(true).setEarliestDate(SearchSession.getInstance(false).getSelectedFlight().getArrivalDate());
        }
        // Both legs receive the outbound session's date.
        this.calendarAdapter = new CalendarAdapter(getActivity(), this.inbound, SearchSession.getInstance(this.inbound).getCalendarDays(), SearchSession.getInstance(false).getOutboundDate(), this.listener);
        this.calendarGrid.setAdapter(this.calendarAdapter);
        // Debug builds report by log and toast whether the grid is hardware accelerated.
        if (AppInfo.isDebugModeEnabled()) {
            Logger.debug("hardware accelerated:%s", String.valueOf(this.calendarGrid.isHardwareAccelerated()));
            Toast.makeText(getActivity(), TextResources.getString(R.string.div_hardware_accel) + this.calendarGrid.isHardwareAccelerated(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_availability_calendar, container, false);
    }

    @Override
    public void onRefreshData() {
        // The adapter's selection is kept only if it falls on the same calendar day as the
        // session's selected date, ignoring time of day, and is then written back to the session;
        // a missing or differing selection is reset.
        if (this.calendarAdapter.getSelectedDay() == null || !DateUtils.isSameDay(SearchSession.getInstance(this.inbound).getSelectedDate(), this.calendarAdapter.getSelectedDay().getDate())) {
            this.calendarAdapter.resetSelection();
        } else {
            SearchSession.getInstance(this.inbound).setSelectedDay(this.calendarAdapter.getSelectedDay());
        }
        this.calendarAdapter.notifyDataSetChanged();
        // Hides loading through the host callback after the grid has been told to redraw.
        this.fragmentCallback.showLoading(false);
    }
}
