/*
 * Backs a grid of one leg's calendar days with plain TextView cells and tracks one selected day.
 * The constructor takes the selected day from the days' own flags. A tap clears the previous day
 * through resetSelection, flags the tapped day and redraws the grid. It then asks the host, which
 * must be an NFSAvailabilityActivity, to load that date's availability for this leg. Whether a day
 * can be tapped comes from the leg's SearchSession earliest date.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;

import org.apache.commons.lang3.time.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * The days of one leg's availability calendar, one cell each. A tap on a day selects it and loads
 * that day's availability through the host activity; days before the leg's earliest date (on the
 * return leg, the outbound flight's arrival) can't be chosen. The outbound date shows in bold.
 */
public class CalendarAdapter extends BaseAdapter {
    private final Activity activity;
    private final boolean inbound;
    private final List<CalendarDay> days;
    private final Date outboundDate;
    private final AvailabilityTaskListener listener;
    private CalendarDay selectedDay;

    public CalendarAdapter(Activity activity, boolean inbound, List<CalendarDay> days, Date outboundDate, AvailabilityTaskListener listener) {
        this.activity = activity;
        this.inbound = inbound;
        this.days = days;
        this.outboundDate = outboundDate;
        this.listener = listener;
        // If several days arrive flagged, the last one is tracked; if none are flagged,
        // selectedDay stays null.
        for (CalendarDay day : days) {
            if (day.isSelected()) {
                selectedDay = day;
            }
        }
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }

    public void resetSelection() {
        if (selectedDay != null) {
            selectedDay.setSelected(false);
        }
        selectedDay = null;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public CalendarDay getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever the day list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        final CalendarDay day = getItem(position);
        // This is read on every bind, so a new earliest date shows on the next redraw. With no
        // earliest date, every day can be chosen.
        Date earliest = SearchSession.getInstance(inbound).getEarliestDate();
        // Comparing at DATE ignores the time of day: 3 March 09:00 against an earliest of 3 March
        // 18:00 compares as 0, so that day stays selectable.
        boolean selectable = earliest == null || DateUtils.truncatedCompareTo(day.getDate(), earliest, java.util.Calendar.DATE) >= 0;
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setText(day.getDayOfMonthShort());
        cell.setTypeface(null, outboundDate != null && DateUtils.isSameDay(day.getDate(), outboundDate) ? Typeface.BOLD : Typeface.NORMAL);
        // Selection wins over selectability, so a selected day is white on blue even if it falls
        // before the earliest date.
        cell.setTextColor(day.isSelected() ? Color.WHITE : selectable ? Color.BLACK : Color.GRAY);
        cell.setBackgroundColor(day.isSelected() ? Color.rgb(0, 60, 130) : Color.TRANSPARENT);
        cell.setEnabled(selectable);
        cell.setOnClickListener(v -> {
            resetSelection();
            day.setSelected(true);
            selectedDay = day;
            notifyDataSetChanged();
            ((NFSAvailabilityActivity) activity).loadAvailability(listener, day.getDate(), inbound);
        });
        return cell;
    }
}
