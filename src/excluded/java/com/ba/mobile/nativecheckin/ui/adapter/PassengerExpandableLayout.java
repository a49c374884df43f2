/*
 * Builds the expanded per-seat details for one traveler. bindTraveler clears the container in the
 * inherited expandableLayout field and adds an item_passenger_info_details row for each journey
 * element with a non-blank seat number. createSeatView inflates each row, repoints the annotated
 * fields at it with ButterKnife.bind, and fills in the route, seat number, seat position label,
 * cabin name and seat icon. The seat position code drives both the label and the icon.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.nativecheckin.model.local.LocalJourneyElement;
import com.ba.mobile.nativecheckin.model.local.LocalTraveler;
import com.ba.mobile.ui.DlTextView;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import unnamed.ExpandableLayout;

public class PassengerExpandableLayout extends ExpandableLayout {

    @BindView DlTextView passengerJourney;
    @BindView DlTextView passengerSeatNumber;
    @BindView DlTextView passengerSeatDescription;
    @BindView DlTextView passengerCabin;
    @BindView ImageView passengerSeatImage;

    public PassengerExpandableLayout(Context context) {
        super(context);
    }

    public PassengerExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassengerExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindTraveler(LocalTraveler localTraveler) {
        // Cleared first so that a second bind does not stack rows from an earlier traveler.
        expandableLayout.removeAllViews();

        List<LocalJourneyElement> journeyElements = localTraveler.getJourneyElements();
        // Only journey elements with an assigned seat get a row
        for (LocalJourneyElement journeyElement : journeyElements) {
            if (StringUtils.isNotBlank(journeyElement.getSeatNumber())) {
                expandableLayout.addView(createSeatView(journeyElement));
            }
        }
    }

    private View createSeatView(LocalJourneyElement journeyElement) {
        // Inflated unattached; bindTraveler adds the row to expandableLayout, not to this view.
        final View itemSeat = LayoutInflater.from(getContext()).inflate(R.layout.item_passenger_info_details, this, false);
        ButterKnife.bind(this, itemSeat);

        passengerJourney.setText(formatJourney(journeyElement));
        passengerSeatNumber.setText(journeyElement.getSeatNumber());
        passengerSeatDescription.setText(getSeatLabel(journeyElement));
        // The result of getByCabinCode is used directly, so every cabin code that reaches this
        // line must map to a CabinTypeEnum.
        passengerCabin.setText(CabinTypeEnum.getByCabinCode(journeyElement.getCabinCode()).getCabinType());
        passengerSeatImage.setImageResource(getSeatImageRes(journeyElement));

        return itemSeat;
    }

    private String formatJourney(LocalJourneyElement journeyElement) {
        return getResources().getString(R.string.native_checkin_passenger_from_to, journeyElement.getOrigin(), journeyElement.getDestination());
    }

    // Seat position: 1 aisle, 2 middle, 3 window
    private String getSeatLabel(LocalJourneyElement journeyElement) {

        // Any position other than 1, 2 or 3, e.g. 0, falls through to an empty label.
        switch (journeyElement.getSeatPosition()) {
            case 1:
                return getResources().getString(R.string.seat_aisle);
            case 2:
                return getResources().getString(R.string.seat_middle);
            case 3:
                return getResources().getString(R.string.seat_window);
        }

        return "";
    }

    private int getSeatImageRes(LocalJourneyElement seat) {
        // Only window (3) has its own icon; aisle (1), middle (2) and any other value all use
        // ic_seat_middle.
        int seatPosition = seat.getSeatPosition();
        if (seatPosition == 3) {
            return R.drawable.ic_seat_window;
        } else {
            return R.drawable.ic_seat_middle;
        }
    }
}
