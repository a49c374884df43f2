/*
 * Feeds a RecyclerView of timeline cards from a list of TimelineItem, mapping each item's type
 * name to a card layout and view holder. getItemViewType turns the type name into a
 * TimelineCardType id, onCreateViewHolder inflates the matching card or a placeholder, and
 * onBindViewHolder re-reads the type name to cast the holder and fill it. Gate, terminal and
 * countdown cards are filled from the flight segment whose built key equals flightKey, which
 * updateItems sets. The list passed to the constructor is cleared and refilled in place by
 * updateItems.
 */
package com.ba.mobile.timeline.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.timeline.ui.adapter.viewholder.TimelineCountdownViewHolder;
import com.ba.mobile.timeline.ui.adapter.viewholder.TimelineDepartureTerminalViewHolder;
import com.ba.mobile.timeline.ui.adapter.viewholder.TimelineFeedbackViewHolder;
import com.ba.mobile.timeline.ui.adapter.viewholder.TimelineGateInfoViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.DateFormats;
import unnamed.ExceptionLogger;
import unnamed.FlightSegment;
import unnamed.Logger;
import unnamed.TimelineCardType;
import unnamed.TimelineItem;
import unnamed.TimelineItemData;
import unnamed.TimelineListener;
import unnamed.TimelineViewHolder;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineViewHolder> {

    /**
     * updateItems clears and refills this same list rather than replacing it, so the list handed
     * to the constructor has to be mutable.
     */
    private List<TimelineItem> items;
    /**
     * Set only by updateItems; the bind methods compare each candidate segment's built key against
     * it.
     */
    private String flightKey;
    /**
     * Reads segment scheduled-departure strings so they can be reformatted with the match format
     * before comparison.
     */
    private SimpleDateFormat scheduledDateFormat;

    private final TimelineListener listener;

    public TimelineAdapter(List<TimelineItem> items, TimelineListener listener) {
        this.items = items;
        this.listener = listener;
        scheduledDateFormat = DateFormats.getParseFormat();
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimelineViewHolder timelineViewHolder = null;
        if (viewType == TimelineCardType.COUNTDOWN.getId()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_flight_countdown, parent, false);
            timelineViewHolder = new TimelineCountdownViewHolder(itemView, listener);
        } else if (viewType == TimelineCardType.FEEDBACK.getId()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_feedback, parent, false);
            timelineViewHolder = new TimelineFeedbackViewHolder(itemView, listener);
        } else if (viewType == TimelineCardType.GATE_INFO.getId()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gate_info, parent, false);
            timelineViewHolder = new TimelineGateInfoViewHolder(itemView);
        } else if (viewType == TimelineCardType.DEPARTURE_TERMINAL.getId()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_departure_terminal, parent, false);
            timelineViewHolder = new TimelineDepartureTerminalViewHolder(itemView);
        } else {
            Logger.error("Unknown viewType %s", viewType);
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_place_holder, parent, false);
            timelineViewHolder = new TimelinePlaceHolderViewHolder(itemView);
        }
        return timelineViewHolder;
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        // Each branch casts holder to the class onCreateViewHolder built for the same type name,
        // so the branches of the two methods have to stay in step.
        TimelineItem item = items.get(position);
        if (item.getType().equalsIgnoreCase(TimelineCardType.COUNTDOWN.getName())) {
            TimelineCountdownViewHolder timelineCountdownViewHolder = (TimelineCountdownViewHolder) holder;
            bindCountdown(timelineCountdownViewHolder, item.getData());
        } else if (item.getType().equalsIgnoreCase(TimelineCardType.FEEDBACK.getName())) {
            Logger.debug("Feedback card has static data, so nothing to be set for it");
        } else if (item.getType().equalsIgnoreCase(TimelineCardType.GATE_INFO.getName())) {
            TimelineGateInfoViewHolder timelineGateInfoViewHolder = (TimelineGateInfoViewHolder) holder;
            bindGateInfo(timelineGateInfoViewHolder, item.getData());
        } else if (item.getType().equalsIgnoreCase(TimelineCardType.DEPARTURE_TERMINAL.getName())) {
            TimelineDepartureTerminalViewHolder timelineDepartureTerminalViewHolder = (TimelineDepartureTerminalViewHolder) holder;
            bindDepartureTerminal(timelineDepartureTerminalViewHolder, item.getData());
        } else {
            TimelinePlaceHolderViewHolder placeHolderViewHolder = (TimelinePlaceHolderViewHolder) holder;
            // Items whose type matches no handled card get the placeholder, which is hidden so it
            // takes no space.
            placeHolderViewHolder.hidePlaceholder();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the id of the first card type whose name equals the item's type ignoring case,
        // so a type written in a different case still matches; -1 if none does.
        for (TimelineCardType cardType : TimelineCardType.values()) {
            if (items.get(position).getType().equalsIgnoreCase(cardType.getName())) {
                return cardType.getId();
            }
        }
        return -1;
    }

    /**
     * Only the first segment is used, and only when it matches flightKey; otherwise the holder is
     * bound with null and false.
     */
    private void bindGateInfo(TimelineGateInfoViewHolder timelineGateInfoViewHolder, TimelineItemData itemData) {
        if (hasMatchingSegment(itemData)) {
            FlightSegment firstFlightSegment = itemData.getFlightData().getSegments().getFlightSegments().get(0);
            timelineGateInfoViewHolder.bindGate(firstFlightSegment, true);
        } else {
            timelineGateInfoViewHolder.bindGate(null, false);
        }
    }

    private void bindCountdown(TimelineCountdownViewHolder viewHolder, TimelineItemData itemData) {
        // Unlike the gate and terminal cards, this searches every segment for the match and passes
        // its position. With no match the holder gets null, and indexOf(null) yields -1 for a list
        // without null elements.
        List<FlightSegment> flightSegments = itemData.getFlightData().getSegments().getFlightSegments();
        FlightSegment flightSegment = findMatchingSegment(flightSegments);
        viewHolder.bindFlight(flightSegment, flightSegments.indexOf(flightSegment));
    }

    private FlightSegment findMatchingSegment(List<FlightSegment> flightSegments) {
        // First match wins; the result stays null when no segment matches or the list is empty.
        FlightSegment matchingSegmentFound = null;
        for (FlightSegment flightSegment : flightSegments) {
            if (isMatchingSegment(flightKey, flightSegment)) {
                matchingSegmentFound = flightSegment;
                break;
            }
        }
        return matchingSegmentFound;
    }

    /**
     * Follows the same first-segment rule as bindGateInfo.
     */
    private void bindDepartureTerminal(TimelineDepartureTerminalViewHolder timelineDepartureTerminalViewHolder, TimelineItemData itemData) {
        if (hasMatchingSegment(itemData)) {
            FlightSegment firstFlightSegment = itemData.getFlightData().getSegments().getFlightSegments().get(0);
            timelineDepartureTerminalViewHolder.bindTerminal(firstFlightSegment, true);
        } else {
            timelineDepartureTerminalViewHolder.bindTerminal(null, false);
        }
    }

    private boolean hasMatchingSegment(TimelineItemData itemData) {
        boolean isMatchingSegment = false;
        // A null anywhere along the chain, or an empty segment list, counts as no match.
        if (itemData != null && itemData.getFlightData() != null && itemData.getFlightData().getSegments() != null && itemData.getFlightData().getSegments().getFlightSegments() != null && !itemData.getFlightData().getSegments().getFlightSegments().isEmpty()) {
            FlightSegment firstFlightSegment = itemData.getFlightData().getSegments().getFlightSegments().get(0);
            isMatchingSegment = isMatchingSegment(flightKey, firstFlightSegment);
        }
        return isMatchingSegment;
    }

    // The key is the flight number, the source airport code and the formatted scheduled departure date joined together
    private boolean isMatchingSegment(String flightNumberSourceAirportScheduledDeparture, FlightSegment flightSegment) {
        // The scheduled departure is parsed with the parse format and re-emitted in the match
        // format, so strings are compared, not dates. For example, flight number "F1", airport
        // code "AAA" and formatted date "D" build "F1AAAD", which must equal the key exactly, case
        // included.
        Date parsedScheduledDepartureDate;
        try {
            parsedScheduledDepartureDate = scheduledDateFormat.parse(flightSegment.getScheduledDeparture());
            String formattedFlightDepartureNumberSourceCodeAndScheduledDeparture = flightSegment.getFlightInfo().getFlightNumber() + flightSegment.getSource().getAirportCode() + DateFormats.getMatchFormat().format(parsedScheduledDepartureDate);
            if (flightNumberSourceAirportScheduledDeparture.equals(formattedFlightDepartureNumberSourceCodeAndScheduledDeparture)) {
                return true;
            }
        } catch (ParseException e) {
            // A departure string that cannot be parsed is logged and counted as no match instead
            // of being thrown on.
            ExceptionLogger.logException(e);
            Logger.error("Failed to parse Scheduled Departure Date : %s", e.getMessage());
            return false;
        }
        return false;
    }

    public void updateItems(List<TimelineItem> items, String flightKey) {
        // Null input is logged and leaves both the items and flightKey unchanged; an empty list is
        // accepted and clears every card.
        if (items == null) {
            Logger.error("Tried to set null of empty items ");
            return;
        }
        this.flightKey = flightKey;
        this.items.clear();
        this.items.addAll(items);
        // The whole list is redrawn, so every holder is rebound against the new flightKey.
        notifyDataSetChanged();
    }

    /**
     * Holder for items of unknown type; ButterKnife binds its single CardView in the constructor.
     */
    public static class TimelinePlaceHolderViewHolder extends TimelineViewHolder {
        @BindView(R.id.placeholderViewParentLayout)
        CardView placeholderViewParentLayout;

        public TimelinePlaceHolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * GONE rather than INVISIBLE, so an unknown item takes no height in the list.
         */
        public void hidePlaceholder() {
            placeholderViewParentLayout.setVisibility(View.GONE);
        }
    }
}
