/*
 * Renders a passenger's summary row: a bullet, the name, a status label and colour worked out from
 * check-in acceptance and eligibility, a chevron for the expanded state, and a row of small info
 * chips. bind rebuilds the chips on every call from the traveler's seat numbers and checked-bag
 * count, inflating each chip with createInfoView. getStatusText and getStatusColor test the same
 * two flags, so the label and its colour change together.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.nativecheckin.model.local.LocalJourneyElement;
import com.ba.mobile.nativecheckin.model.local.LocalTraveler;

import org.apache.commons.lang3.StringUtils;

import unnamed.ViewHolder;

public class PassengerSummaryViewHolder extends ViewHolder {
    @BindView(R.id.passenger_summary_bullet)
    AppCompatImageView passengerSummaryBullet;

    @BindView(R.id.passenger_summary_name)
    TextView passengerSummaryName;

    @BindView(R.id.passenger_summary_status)
    TextView passengerSummaryStatus;

    @BindView(R.id.passenger_summary_info_layout)
    LinearLayoutCompat passengerSummaryInfoLayout;

    @BindView(R.id.passenger_summary_chevron)
    AppCompatImageView passengerSummaryChevron;

    @BindDrawable(R.drawable.ic_seat)
    Drawable drawableSeat;

    /**
     * Field initialisers run after the superclass constructor, so getContext() here depends on the
     * base holder being set up by then.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());

    public PassengerSummaryViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(LocalTraveler traveler) {
        if (traveler == null) {
            return;
        }

        boolean isCheckInAccepted = traveler.isCheckInAccepted();
        boolean isEligible = traveler.isEligible();

        // The bullet appears only when the passenger is neither accepted nor eligible.
        passengerSummaryBullet.setVisibility(isCheckInAccepted || isEligible ? View.GONE : View.VISIBLE);
        passengerSummaryName.setText(traveler.getFullName());
        passengerSummaryStatus.setText(getStatusText(isCheckInAccepted, isEligible));
        passengerSummaryStatus.setTextColor(getStatusColor(isCheckInAccepted, isEligible));

        // Removes the chips from an earlier bind before new ones are added.
        passengerSummaryInfoLayout.removeAllViews();

        boolean hasSeatNumber = false;

        // Adds one seat chip for each journey element with a non-blank seat number. For example,
        // seats 12A and 14C give two chips.
        for (LocalJourneyElement journeyElement : traveler.getJourneyElements()) {
            if (StringUtils.isNotBlank(journeyElement.getSeatNumber())) {
                passengerSummaryInfoLayout.addView(
                        createInfoView(inflater, drawableSeat, journeyElement.getSeatNumber()));
                hasSeatNumber = true;
            }
        }

        // The baggage chip comes after the seat chips and shows the checked-bag count as plain
        // text, for example "2".
        if (traveler.hasCheckedBaggage()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_suitcase_small);
            passengerSummaryInfoLayout.addView(
                    createInfoView(inflater, drawable, String.valueOf(traveler.getCheckedBaggage())));
        }

        // This visibility is final only when no chips were added. Otherwise the check below
        // replaces it based on the expanded state.
        passengerSummaryInfoLayout.setVisibility(hasSeatNumber ? View.VISIBLE : View.GONE);

        passengerSummaryChevron.setImageResource(
                traveler.isExpanded() ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down);

        // The info row is only shown while the passenger is collapsed
        if (passengerSummaryInfoLayout.getChildCount() > 0) {
            passengerSummaryInfoLayout.setVisibility(traveler.isExpanded() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inflates the chip with the info layout as parent so that its layout params apply, but does
     * not attach it; the caller adds the view. The drawable goes on the left at its intrinsic
     * size.
     */
    private TextView createInfoView(LayoutInflater inflater, Drawable drawable, String message) {
        TextView info = (TextView) inflater.inflate(R.layout.item_passenger_summary_info,
                passengerSummaryInfoLayout, false);
        info.setText(message);
        info.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return info;
    }

    /**
     * Uses the complete colour only when both flags are true. Every other combination uses the
     * incomplete colour.
     */
    private int getStatusColor(boolean isCheckInAccepted, boolean isEligible) {
        return isCheckInAccepted && isEligible ?
                getResources().getColor(R.color.statusComplete) :
                getResources().getColor(R.color.statusIncomplete);
    }

    /**
     * Returns a string resource id. Accepted and eligible gives checked in. Eligible but not
     * accepted gives check-in required. Any ineligible passenger, accepted or not, gives not
     * eligible.
     */
    private int getStatusText(boolean isCheckInAccepted, boolean isEligible) {
        if (isCheckInAccepted && isEligible) {
            return R.string.passenger_summary_checked_in;
        } else if (!isCheckInAccepted && isEligible) {
            return R.string.passenger_summary_check_in_required;
        }
        return R.string.passenger_summary_not_eligible;
    }
}
