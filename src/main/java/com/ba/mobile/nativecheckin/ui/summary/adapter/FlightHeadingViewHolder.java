/*
 * Binds the header row of a collapsible flight group. It shows a show or hide label for the
 * group's flight count and a chevron that matches the expanded state.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.ba.mobile.R;

import unnamed.FlightListItem;
import unnamed.ViewHolder;

public class FlightHeadingViewHolder extends ViewHolder {
    @BindView(R.id.flight_summary_title)
    TextView flightSummaryTitle;

    @BindView(R.id.flight_summary_chevron)
    AppCompatImageView flightSummaryChevron;

    public FlightHeadingViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(FlightListItem flightGroup) {
        if (flightGroup == null) {
            return;
        }

        // Expanded groups get the hide plural and collapsed groups get the show plural. The list
        // size is both the plural quantity and the format argument, so a group of 3 flights picks
        // the plural form for 3 and prints 3.
        flightSummaryTitle.setText(getResources().getQuantityString(
                flightGroup.isExpanded() ? R.plurals.hide_n_flights : R.plurals.show_n_flights,
                flightGroup.getFlights().size(), flightGroup.getFlights().size()));

        flightSummaryChevron.setImageResource(
                flightGroup.isExpanded() ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down);
    }
}
