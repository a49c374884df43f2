/*
 * Fills a countdown card for one flight segment: a destination background image, then either a
 * cancelled panel or the full schedule with estimated times, duration and either a day/hour/minute
 * countdown or a status text. Dates arrive as strings, are parsed with one format and shown with
 * separate date and time formats. Results go back through the TimelineListener: updateStatus
 * reports whether the flight counts as on time along with an index, and onFlightUnavailable is
 * called when the segment is null or a date fails to parse. The contact and rights views forward
 * their clicks to the same listener.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.ui.MyTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import unnamed.DateFormats;
import unnamed.ExceptionLogger;
import unnamed.FlightDuration;
import unnamed.FlightSegment;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.TimelineListener;
import unnamed.TimelineViewHolder;

public class TimelineCountdownViewHolder extends TimelineViewHolder {

    private final TimelineListener listener;
    /**
     * Taken from the item view and used to look up strings and dimensions.
     */
    private Context context;

    @BindView(R.id.timelineBackground)
    AppCompatImageView timelineBackground;

    @BindView(R.id.countdownCardParentLayout)
    ConstraintLayout countdownCardParentLayout;

    @BindView(R.id.cancelledCardParentLayout)
    ConstraintLayout cancelledCardParentLayout;

    @BindView(R.id.countdownCardDestinationCity)
    MyTextView countdownCardDestinationCity;

    @BindView(R.id.countdownDayLabel)
    MyTextView countdownDayLabel;

    @BindView(R.id.countdownDays)
    MyTextView countdownDays;

    @BindView(R.id.countdownHourLabel)
    MyTextView countdownHourLabel;

    @BindView(R.id.countdownHours)
    MyTextView countdownHours;

    @BindView(R.id.countdownMinLabel)
    MyTextView countdownMinLabel;

    @BindView(R.id.countdownMins)
    MyTextView countdownMins;

    @BindView(R.id.sourceCity)
    MyTextView sourceCity;

    @BindView(R.id.sourceAirport)
    MyTextView sourceAirport;

    @BindView(R.id.destinationCity)
    MyTextView destinationCity;

    @BindView(R.id.destinationAirport)
    MyTextView destinationAirport;

    @BindView(R.id.flightNumber)
    MyTextView flightNumber;

    @BindView(R.id.departureDate)
    MyTextView departureDate;

    @BindView(R.id.departureTime)
    MyTextView departureTime;

    @BindView(R.id.estimatedDepartureTime)
    MyTextView estimatedDepartureTime;

    @BindView(R.id.arrivalDate)
    MyTextView arrivalDate;

    @BindView(R.id.arrivalTime)
    MyTextView arrivalTime;

    @BindView(R.id.estimatedArrivalTime)
    MyTextView estimatedArrivalTime;

    @BindView(R.id.flightDuration)
    MyTextView flightDuration;

    @BindView(R.id.flightStatus)
    MyTextView flightStatus;

    @BindView(R.id.leavingIn)
    MyTextView leavingIn;

    /**
     * Made per holder from DateFormats; parseFormat reads the segment's date strings and the other
     * two render them.
     */
    private SimpleDateFormat parseFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    public TimelineCountdownViewHolder(View itemView, TimelineListener listener) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        parseFormat = DateFormats.getParseFormat();
        dateFormat = DateFormats.getDateFormat();
        timeFormat = DateFormats.getTimeFormat();
    }

    /**
     * index is the segment's position in its list and is passed on to listener.updateStatus. The
     * background image is requested before the status check, so cancelled flights get one too.
     */
    public void bindFlight(FlightSegment flightSegment, int index) {
        if (flightSegment == null) {
            Logger.error("Null Flight Segment passed. No data will be set on Countdown Card");
            listener.onFlightUnavailable();
            return;
        }
        ImageLoader.getInstance().load(getDestinationCode(flightSegment), (MyActivity) itemView.getContext(), timelineBackground, R.drawable.default_destination, false);
        // A CANCELLED status, in any case, shows the cancelled panel instead. Otherwise a
        // ParseException partway through can leave the card partly filled, and the listener is
        // told the flight is unavailable.
        if (StringUtils.isNotEmpty(flightSegment.getStatus()) && flightSegment.getStatus().equalsIgnoreCase("CANCELLED")) {
            showCancelled();
        } else {
            try {
                bindFlightDetails(flightSegment, index);
            } catch (ParseException parseException) {
                Logger.error("Failed to parse date in timeline countdown card %s", parseException.getMessage());
                ExceptionLogger.logException(parseException);
                listener.onFlightUnavailable();
            }
        }
    }

    /**
     * Shows the countdown panel and hides the cancelled one first, since a recycled holder may
     * still show the cancelled state from an earlier segment.
     */
    private void bindFlightDetails(FlightSegment flightSegment, int index) throws ParseException {
        setViewsVisibility(View.VISIBLE, countdownCardParentLayout);
        setViewsVisibility(View.GONE, cancelledCardParentLayout);
        countdownCardDestinationCity.setText(flightSegment.getDestination().getCityName());
        sourceCity.setText(flightSegment.getSource().getCityName());
        destinationCity.setText(flightSegment.getDestination().getCityName());
        sourceAirport.setText(flightSegment.getSource().getAirportCode());
        destinationAirport.setText(flightSegment.getDestination().getAirportCode());
        flightNumber.setText(flightSegment.getFlightInfo().getFlightNumber());
        Date scheduledDeparture = parseFormat.parse(flightSegment.getScheduledDeparture());
        departureDate.setText(dateFormat.format(scheduledDeparture));
        departureTime.setText(timeFormat.format(scheduledDeparture));
        Date scheduledArrival = parseFormat.parse(flightSegment.getScheduledArrival());
        arrivalDate.setText(dateFormat.format(scheduledArrival));
        arrivalTime.setText(timeFormat.format(scheduledArrival));
        // Estimated departure wins over revised departure. When both are empty the text is blanked
        // and made INVISIBLE, which keeps its space in the layout.
        if (StringUtils.isNotEmpty(flightSegment.getEstimatedDeparture())) {
            showEstimatedDeparture(parseFormat.parse(flightSegment.getEstimatedDeparture()));
        } else if (StringUtils.isNotEmpty(flightSegment.getRevisedDeparture())) {
            showEstimatedDeparture(parseFormat.parse(flightSegment.getRevisedDeparture()));
        } else {
            estimatedDepartureTime.setText("");
            estimatedDepartureTime.setVisibility(View.INVISIBLE);
        }
        // Estimated arrival follows the same pattern, with no revised fallback.
        if (StringUtils.isNotEmpty(flightSegment.getEstimatedArrival())) {
            Date estimatedArrival = parseFormat.parse(flightSegment.getEstimatedArrival());
            estimatedArrivalTime.setText(context.getResources().getString(R.string.timeline_text_estimated, timeFormat.format(estimatedArrival)));
            estimatedArrivalTime.setVisibility(View.VISIBLE);
        } else {
            estimatedArrivalTime.setText("");
            estimatedArrivalTime.setVisibility(View.INVISIBLE);
        }
        // Shown as hours, the hour unit string, a space, then minutes and the minute unit string.
        // For example, 7 hours 5 minutes with units "h" and "m" gives "7h 5m", with no padding on
        // the minutes.
        FlightDuration duration = FlightDuration.parse(flightSegment.getDuration());
        String formattedDuration = String.valueOf(duration.getHours()).concat(context.getResources().getString(R.string.time_hour)).concat(" ").concat(String.valueOf(duration.getMinutes()).concat(context.getResources().getString(R.string.time_minutes)));
        flightDuration.setText(formattedDuration);
        // An empty or ON SCHEDULE status shows the countdown; any other text, LEAVING SOON
        // included, is shown as-is in its place.
        if (StringUtils.isEmpty(flightSegment.getStatus()) || flightSegment.getStatus().equalsIgnoreCase("ON SCHEDULE")) {
            showCountdown(flightSegment);
        } else {
            showStatus(flightSegment);
        }
        // Reached only after every parse has succeeded, so a segment whose dates failed sends no
        // updateStatus.
        listener.updateStatus(isOnTime(flightSegment), index);
    }

    /**
     * On time means an empty status, LEAVING SOON or ON SCHEDULE, compared ignoring case. So
     * LEAVING SOON counts as on time even though it shows the status text rather than the
     * countdown.
     */
    private boolean isOnTime(FlightSegment flightSegment) {
        String status = flightSegment.getStatus();
        return StringUtils.isEmpty(status) || status.equalsIgnoreCase("LEAVING SOON") || status.equalsIgnoreCase("ON SCHEDULE");
    }

    private void showEstimatedDeparture(Date date) {
        estimatedDepartureTime.setText(context.getResources().getString(R.string.timeline_text_estimated, timeFormat.format(date)));
        estimatedDepartureTime.setVisibility(View.VISIBLE);
    }

    /**
     * Reports not on time with index -1 instead of the segment's position.
     */
    private void showCancelled() {
        listener.updateStatus(false, -1);
        setViewsVisibility(View.GONE, countdownCardParentLayout);
        setViewsVisibility(View.VISIBLE, cancelledCardParentLayout);
    }

    /**
     * The image key is the destination city code, or the airport code when the city code is null;
     * an empty city code is still used.
     */
    private String getDestinationCode(FlightSegment flightSegment) {
        return flightSegment.getDestination().getCityCode() != null ? flightSegment.getDestination().getCityCode() : flightSegment.getDestination().getAirportCode();
    }

    /**
     * Hides the whole countdown group and anchors the city rows under the status text, since the
     * day label they would otherwise hang from is now GONE.
     */
    private void showStatus(FlightSegment flightSegment) {
        setViewsVisibility(View.GONE, leavingIn, countdownDayLabel, countdownDays, countdownHourLabel, countdownHours, countdownMinLabel, countdownMins);
        setViewsVisibility(View.VISIBLE, flightStatus);
        flightStatus.setText(flightSegment.getStatus());
        connectCardsTo(R.id.flightStatus);
    }

    /**
     * The days, hours and minutes come ready-made from the segment and are set directly, and the
     * city rows are re-anchored under the day label.
     */
    private void showCountdown(FlightSegment flightSegment) {
        setViewsVisibility(View.VISIBLE, leavingIn, countdownDayLabel, countdownDays, countdownHourLabel, countdownHours, countdownMinLabel, countdownMins);
        setViewsVisibility(View.GONE, flightStatus);
        countdownDays.setText(flightSegment.getDaysUntilDeparture());
        countdownHours.setText(flightSegment.getHoursUntilDeparture());
        countdownMins.setText(flightSegment.getMinutesUntilDeparture());
        connectCardsTo(R.id.countdownDayLabel);
    }

    // Places the source and destination city views below the given view
    private void connectCardsTo(int viewId) {
        // clone copies the current constraints so only the two top links change, and applyTo
        // writes them back. This runs on every bind because a recycled holder may still carry the
        // other mode's anchoring.
        int componentMargin = context.getResources().getDimensionPixelSize(R.dimen.component_margin);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(countdownCardParentLayout);
        constraintSet.connect(R.id.sourceCity, ConstraintSet.TOP, viewId, ConstraintSet.BOTTOM, componentMargin);
        constraintSet.connect(R.id.destinationCity, ConstraintSet.TOP, viewId, ConstraintSet.BOTTOM, componentMargin);
        constraintSet.applyTo(countdownCardParentLayout);
    }

    private void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Reached through the listener the generated view binding sets on the contactUs view.
     */
    @OnClick(R.id.contactUs)
    void onContactUsClicked() {
        listener.onContactUs();
    }

    @OnClick(R.id.viewRights)
    void onViewRightsClicked() {
        listener.onViewRights();
    }
}
