/*
 * Renders one traveler row of the summary. bind sets the bullet, the name, and a status whose text
 * and colour come from the checked-in and has-seats flags. It then fills a compact strip of
 * seat-number chips and hands the traveler to passengerSummaryLayout, which builds the expanded
 * per-seat details. The constructor wires the expandable container and registers this holder as
 * expand listener, so onExpandChanged switches the chevron and hides the compact strip while the
 * details are open. The strip and the expanded rows select journey elements by the same non-blank
 * seat number test.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.nativecheckin.model.local.LocalJourneyElement;
import com.ba.mobile.nativecheckin.model.local.LocalTraveler;
import com.ba.mobile.ui.DlTextView;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ExpandableLayout;
import unnamed.hw;

public class PassengerSummaryViewHolder extends BaseViewHolder implements ExpandableLayout.ExpandListener {

    @BindView PassengerExpandableLayout passengerSummaryLayout;
    @BindView AppCompatImageView passengerSummaryBullet;
    @BindView DlTextView passengerSummaryName;
    @BindView DlTextView passengerSummaryStatus;
    @BindView LinearLayoutCompat passengerSummaryInfoLayout;
    @BindView LinearLayoutCompat passengerSummaryExpandableLayout;
    @BindView AppCompatImageView passengerSummaryChevron;

    public PassengerSummaryViewHolder(View itemView) {
        super(itemView);

        passengerSummaryLayout.setExpandableLayout(passengerSummaryExpandableLayout);
        passengerSummaryLayout.setOnExpandListener(this);
    }

    public void bind(LocalTraveler localTraveler) {
        if (localTraveler != null) {
            boolean isCheckedIn = localTraveler.isCheckedIn();
            // Bullet cases: checked in gives GONE; not checked in with seats gives GONE; not
            // checked in without seats gives VISIBLE.
            boolean hasSeats = localTraveler.hasSeats();

            // Show bullet if flights is not checked-in and seats have NOT been assigned.
            passengerSummaryBullet.setVisibility(isCheckedIn ? View.GONE : (hasSeats ? View.GONE : View.VISIBLE));

            // Bind name
            passengerSummaryName.setText(localTraveler.getName());

            // Bind status
            passengerSummaryStatus.setText(getStatusText(isCheckedIn, hasSeats));
            // Text and colour are both recomputed on every bind, so neither carries over from a
            // previous traveler.
            passengerSummaryStatus.setTextColor(getStatusColor(isCheckedIn, hasSeats));

            // Bind seat collection
            passengerSummaryInfoLayout.removeAllViews();
            final Context context = passengerSummaryInfoLayout.getContext();
            final LayoutInflater inflater = LayoutInflater.from(context);
            // The drawable is fetched once and shared by every chip created in this bind.
            final Drawable icSeat = hw.getDrawable(context, R.drawable.ic_seat);
            // Derived from the seat numbers themselves, independently of localTraveler.hasSeats(),
            // and used only to decide the strip's visibility.
            boolean journeyHasSeats = false;
            final List<LocalJourneyElement> journeyElements = localTraveler.getJourneyElements();
            for (final LocalJourneyElement journeyElement : journeyElements) {
                if (StringUtils.isNotBlank(journeyElement.getSeatNumber())) {
                    journeyHasSeats = true;
                    passengerSummaryInfoLayout.addView(createSeatItemView(inflater, icSeat, journeyElement.getSeatNumber()));
                }
            }

            // We should only show the journey elements if any has a seat assigned.
            passengerSummaryInfoLayout.setVisibility(journeyHasSeats ? View.VISIBLE : View.GONE);

            // The expanded rows are rebuilt last, from the same journey elements.
            passengerSummaryLayout.bindTraveler(localTraveler);
        }
    }

    /**
     * Inflated with passengerSummaryInfoLayout as parent for layout params but not attached; the
     * caller adds it. The cast requires the root of item_passenger_info_summary to be a
     * DlTextView.
     */
    private DlTextView createSeatItemView(LayoutInflater inflater, Drawable icSeat, String seatNumber) {
        final DlTextView item = (DlTextView)inflater.inflate(R.layout.item_passenger_info_summary, passengerSummaryInfoLayout, false);
        item.setText(seatNumber);
        // The seat icon goes in the left compound slot at its intrinsic size.
        item.setCompoundDrawablesWithIntrinsicBounds(icSeat, null, null, null);
        return item;
    }

    private int getStatusColor(boolean isCheckedIn, boolean hasSeats) {

        final Resources resources = passengerSummaryStatus.getResources();

        // Only the complete state (checked in with seats) gets dl_midnight_blue; every other
        // combination, e.g. checked in without seats, uses dl_highlight_blue.
        if (isCheckedIn && hasSeats) {
            return resources.getColor(R.color.dl_midnight_blue);
        }

        return resources.getColor(R.color.dl_highlight_blue);
    }

    @Override
    public void onExpandChanged(boolean expanded) {
        passengerSummaryChevron.setImageResource(expanded ? R.drawable.ic_arrow_up_navy: R.drawable.ic_arrow_down_navy);

        // The guard keeps a chip-less strip hidden, as bind set it GONE; otherwise the strip hides
        // while expanded and reappears when collapsed.
        if (passengerSummaryInfoLayout.getChildCount() > 0) {
            passengerSummaryInfoLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns a string resource id for setText. Checked in with seats gives complete; seats but
     * not checked in gives ready; no seats, checked in or not, gives not ready.
     */
    private int getStatusText(boolean isCheckedIn, boolean hasSeats) {

        if (isCheckedIn && hasSeats) {
            return R.string.native_checkin_status_complete;
        }

        if (!isCheckedIn && hasSeats) {
            return R.string.native_checkin_status_ready;
        }

        return R.string.native_checkin_status_not_ready;
    }
}
