/*
 * Holds one flight summary list row. The constructor gives flightSummaryLayout its expandable
 * container and registers this holder as its expand listener. bind forwards a non-empty flight
 * list to bindFlights, and expansion changes switch the chevron between up and down arrows.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.BindView;

import com.ba.mobile.R;

import unnamed.BaseViewHolder;
import unnamed.ExpandableLayout;
import unnamed.FlightListItem;

public class FlightSummaryViewHolder extends BaseViewHolder implements ExpandableLayout.ExpandListener {

    @BindView FlightExpandableLayout flightSummaryLayout;
    @BindView LinearLayoutCompat flightSummaryExpandableLayout;
    @BindView AppCompatImageView flightSummaryChevron;

    public FlightSummaryViewHolder(View itemView) {
        super(itemView);

        flightSummaryLayout.setExpandableLayout(flightSummaryExpandableLayout);
        flightSummaryLayout.setOnExpandListener(this);
    }

    public void bind(FlightListItem localFlights) {
        // A null or empty list skips bindFlights, so rows from a previous bind stay in place.
        if (localFlights != null && !localFlights.getFlights().isEmpty()) {
            flightSummaryLayout.bindFlights(localFlights);
        }
    }

    @Override
    public void onExpandChanged(boolean expanded) {
        flightSummaryChevron.setImageResource(expanded ? R.drawable.ic_arrow_up_navy: R.drawable.ic_arrow_down_navy);
    }
}
