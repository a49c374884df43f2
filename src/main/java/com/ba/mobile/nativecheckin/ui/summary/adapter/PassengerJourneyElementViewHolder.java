/*
 * Fills a row for one leg of a passenger's journey with the route text, seat number, a seat
 * description, the cabin name and a seat image. The seat type from LocalJourneyElement drives both
 * describeSeat and getSeatImage, so a new type value has to be handled in both.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.nativecheckin.model.local.LocalJourneyElement;

import unnamed.ViewHolder;

public class PassengerJourneyElementViewHolder extends ViewHolder {
    @BindView(R.id.passenger_journey)
    TextView passengerJourney;

    @BindView(R.id.passenger_seat_number)
    TextView passengerSeatNumber;

    @BindView(R.id.passenger_seat_description)
    TextView passengerSeatDescription;

    @BindView(R.id.passenger_cabin)
    TextView passengerCabin;

    @BindView(R.id.passenger_seat_image)
    ImageView passengerSeatImage;

    public PassengerJourneyElementViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(LocalJourneyElement journeyElement) {
        if (journeyElement == null) {
            return;
        }

        passengerJourney.setText(formatJourney(journeyElement));
        passengerSeatNumber.setText(journeyElement.getSeatNumber());
        passengerSeatDescription.setText(describeSeat(journeyElement));
        passengerCabin.setText(journeyElement.getCabinName());
        passengerSeatImage.setImageResource(getSeatImage(journeyElement));
    }

    /**
     * Fills the journey template with the origin first and the destination second.
     */
    private String formatJourney(LocalJourneyElement journeyElement) {
        return getResources().getString(R.string.passenger_summary_journey_detail,
                journeyElement.getFlightFrom(),
                journeyElement.getFlightTo());
    }

    /**
     * Maps seat types 1, 2 and 3 to the window, aisle and extra-leg-room strings. Any other type
     * gives an empty description, so the label shows blank text.
     */
    private String describeSeat(LocalJourneyElement journeyElement) {
        String description = "";

        switch (journeyElement.getSeatType()) {
            case 1:
                description = getResources().getString(R.string.passenger_seat_description_window);
                break;

            case 2:
                description = getResources().getString(R.string.passenger_seat_description_aisle);
                break;

            case 3:
                description = getResources().getString(R.string.passenger_seat_description_extra_leg_room);
        }

        return description;
    }

    /**
     * Only type 3 gets the extra-leg-room image. Types 1 and 2 and every other value use the
     * standard seat image.
     */
    private int getSeatImage(LocalJourneyElement journeyElement) {
        return journeyElement.getSeatType() == 3 ? R.drawable.ic_seat_extra_leg_room :
                R.drawable.ic_seat_standard;
    }
}
