/*
 * Typed view references for a countdown card layout whose root is a FrameLayout. bind resolves 28
 * child views by resource id in a fixed order, casting each one to its field type inside nested
 * null checks. The first id that is not found ends the chain, and its resource name is thrown in a
 * NullPointerException. Once every view is found, the constructor stores them in final fields,
 * with the root stored twice: as rootView for getRoot and as cardLayout. The constructor itself
 * checks nothing, so bind is the step that guarantees every reference is present.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountdownCardBinding implements ViewBinding {

    /**
     * First lookup in bind. If this id is absent, the exception names it and no other id is tried.
     * The view must be a ConstraintLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout countdownCardParentLayout;

    /**
     * Second lookup, cast to the constraintlayout Group type; a view of any other type under this
     * id fails the cast.
     */
    @NonNull
    public final Group countdownGroup;

    /**
     * Third lookup. The cast is to AppCompatImageView, so a plain ImageView under this id fails
     * with ClassCastException, whereas timelineCountdownBottomArrow accepts any ImageView.
     */
    @NonNull
    public final AppCompatImageView timelineBackgroundImage;

    /**
     * Fourth lookup, cast to TextView; any TextView subclass under this id passes.
     */
    @NonNull
    public final TextView timelineCountdownArrivalDate;

    /**
     * Fifth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownArrivalTime;

    /**
     * Sixth lookup. It is typed as ImageView, so any ImageView subclass, AppCompatImageView
     * included, passes the cast.
     */
    @NonNull
    public final ImageView timelineCountdownBottomArrow;

    /**
     * Seventh lookup, and the last one made before bind casts the root to FrameLayout.
     */
    @NonNull
    public final TextView timelineCountdownCardCity;

    /**
     * Not looked up by id. It holds the root view itself, so any change made through this field
     * also affects rootView.
     */
    @NonNull
    public final FrameLayout cardLayout;

    /**
     * Eighth lookup and the first after the root cast. It is never reached when the root is not a
     * FrameLayout.
     */
    @NonNull
    public final TextView timelineCountdownCardTopLabel;

    /**
     * Ninth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownDayLabel;

    /**
     * Tenth lookup; if it is missing, the error message carries this view's resource name even
     * when later ids are missing too.
     */
    @NonNull
    public final TextView timelineCountdownDays;

    /**
     * Eleventh lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownDepartureDate;

    /**
     * Twelfth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownDepartureTime;

    /**
     * Thirteenth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownDestinationAirport;

    /**
     * Fourteenth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownDestinationCity;

    /**
     * Fifteenth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownEstimatedArrivalTime;

    /**
     * Sixteenth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownEstimatedDepartureTime;

    /**
     * Seventeenth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownFlightDuration;

    /**
     * Eighteenth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownFlightNumber;

    /**
     * Nineteenth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownFlightStatus;

    /**
     * Twentieth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownHourLabel;

    /**
     * Twenty-first lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownHours;

    /**
     * Twenty-second lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownLeavingIn;

    /**
     * Twenty-third lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownMinLabel;

    /**
     * Twenty-fourth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownMins;

    /**
     * Twenty-fifth lookup, cast to TextView.
     */
    @NonNull
    public final TextView timelineCountdownSourceAirport;

    /**
     * Twenty-sixth lookup and the last TextView in the chain.
     */
    @NonNull
    public final TextView timelineCountdownSourceCity;

    /**
     * Twenty-seventh lookup and the only one with no cast, so a view of any type under this id is
     * accepted.
     */
    @NonNull
    public final View timelineCountdownVerticalDotted;

    /**
     * Final lookup. It must be a LinearLayout, and once it is found the binding is constructed.
     */
    @NonNull
    public final LinearLayout timelineHorizontalDottedLineLayout;

    /**
     * The view passed to bind, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Stores each argument as given, with no lookup or null check. Only bind guarantees that every
     * view was found, so any other caller must supply non-null views belonging to the same card.
     * The first and ninth parameters are both filled with the root by bind.
     */
    public CountdownCardBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout countdownCardParentLayout, @NonNull Group countdownGroup, @NonNull AppCompatImageView timelineBackgroundImage, @NonNull TextView timelineCountdownArrivalDate, @NonNull TextView timelineCountdownArrivalTime, @NonNull ImageView timelineCountdownBottomArrow, @NonNull TextView timelineCountdownCardCity, @NonNull FrameLayout cardLayout, @NonNull TextView timelineCountdownCardTopLabel, @NonNull TextView timelineCountdownDayLabel, @NonNull TextView timelineCountdownDays, @NonNull TextView timelineCountdownDepartureDate, @NonNull TextView timelineCountdownDepartureTime, @NonNull TextView timelineCountdownDestinationAirport, @NonNull TextView timelineCountdownDestinationCity, @NonNull TextView timelineCountdownEstimatedArrivalTime, @NonNull TextView timelineCountdownEstimatedDepartureTime, @NonNull TextView timelineCountdownFlightDuration, @NonNull TextView timelineCountdownFlightNumber, @NonNull TextView timelineCountdownFlightStatus, @NonNull TextView timelineCountdownHourLabel, @NonNull TextView timelineCountdownHours, @NonNull TextView timelineCountdownLeavingIn, @NonNull TextView timelineCountdownMinLabel, @NonNull TextView timelineCountdownMins, @NonNull TextView timelineCountdownSourceAirport, @NonNull TextView timelineCountdownSourceCity, @NonNull View timelineCountdownVerticalDotted, @NonNull LinearLayout timelineHorizontalDottedLineLayout) {
        this.rootView = rootView;
        this.countdownCardParentLayout = countdownCardParentLayout;
        this.countdownGroup = countdownGroup;
        this.timelineBackgroundImage = timelineBackgroundImage;
        this.timelineCountdownArrivalDate = timelineCountdownArrivalDate;
        this.timelineCountdownArrivalTime = timelineCountdownArrivalTime;
        this.timelineCountdownBottomArrow = timelineCountdownBottomArrow;
        this.timelineCountdownCardCity = timelineCountdownCardCity;
        this.cardLayout = cardLayout;
        this.timelineCountdownCardTopLabel = timelineCountdownCardTopLabel;
        this.timelineCountdownDayLabel = timelineCountdownDayLabel;
        this.timelineCountdownDays = timelineCountdownDays;
        this.timelineCountdownDepartureDate = timelineCountdownDepartureDate;
        this.timelineCountdownDepartureTime = timelineCountdownDepartureTime;
        this.timelineCountdownDestinationAirport = timelineCountdownDestinationAirport;
        this.timelineCountdownDestinationCity = timelineCountdownDestinationCity;
        this.timelineCountdownEstimatedArrivalTime = timelineCountdownEstimatedArrivalTime;
        this.timelineCountdownEstimatedDepartureTime = timelineCountdownEstimatedDepartureTime;
        this.timelineCountdownFlightDuration = timelineCountdownFlightDuration;
        this.timelineCountdownFlightNumber = timelineCountdownFlightNumber;
        this.timelineCountdownFlightStatus = timelineCountdownFlightStatus;
        this.timelineCountdownHourLabel = timelineCountdownHourLabel;
        this.timelineCountdownHours = timelineCountdownHours;
        this.timelineCountdownLeavingIn = timelineCountdownLeavingIn;
        this.timelineCountdownMinLabel = timelineCountdownMinLabel;
        this.timelineCountdownMins = timelineCountdownMins;
        this.timelineCountdownSourceAirport = timelineCountdownSourceAirport;
        this.timelineCountdownSourceCity = timelineCountdownSourceCity;
        this.timelineCountdownVerticalDotted = timelineCountdownVerticalDotted;
        this.timelineHorizontalDottedLineLayout = timelineHorizontalDottedLineLayout;
    }

    /**
     * Walks the ids in a fixed order, and each level runs only if the previous view was found. As
     * a result, each call reports at most one missing id, even when several are absent. Each view
     * is cast to its field type at the moment it is found, so a wrong view type fails with
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static CountdownCardBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup and never after it, so when the chain breaks it
        // still holds the id whose lookup returned null.
        int id = ViewIds.countdownCardParentLayout;
        ConstraintLayout countdownCardParentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (countdownCardParentLayout != null) {
            id = ViewIds.countdownGroup;
            Group countdownGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (countdownGroup != null) {
                id = ViewIds.timelineBackgroundImage;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (appCompatImageView != null) {
                    id = ViewIds.timelineCountdownArrivalDate;
                    TextView timelineCountdownArrivalDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (timelineCountdownArrivalDate != null) {
                        id = ViewIds.timelineCountdownArrivalTime;
                        TextView timelineCountdownArrivalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (timelineCountdownArrivalTime != null) {
                            id = ViewIds.timelineCountdownBottomArrow;
                            ImageView timelineCountdownBottomArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (timelineCountdownBottomArrow != null) {
                                id = ViewIds.timelineCountdownCardCity;
                                TextView timelineCountdownCardCity = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (timelineCountdownCardCity != null) {
                                    // The root is cast only after the first seven children are
                                    // found. A root that is not a FrameLayout therefore throws
                                    // ClassCastException here, and only if those seven exist.
                                    FrameLayout frameLayout = (FrameLayout) rootView;
                                    id = ViewIds.timelineCountdownCardTopLabel;
                                    TextView timelineCountdownCardTopLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (timelineCountdownCardTopLabel != null) {
                                        id = ViewIds.timelineCountdownDayLabel;
                                        TextView timelineCountdownDayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (timelineCountdownDayLabel != null) {
                                            id = ViewIds.timelineCountdownDays;
                                            TextView timelineCountdownDays = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (timelineCountdownDays != null) {
                                                id = ViewIds.timelineCountdownDepartureDate;
                                                TextView timelineCountdownDepartureDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (timelineCountdownDepartureDate != null) {
                                                    id = ViewIds.timelineCountdownDepartureTime;
                                                    TextView timelineCountdownDepartureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (timelineCountdownDepartureTime != null) {
                                                        id = ViewIds.timelineCountdownDestinationAirport;
                                                        TextView timelineCountdownDestinationAirport = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (timelineCountdownDestinationAirport != null) {
                                                            id = ViewIds.timelineCountdownDestinationCity;
                                                            TextView timelineCountdownDestinationCity = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (timelineCountdownDestinationCity != null) {
                                                                id = ViewIds.timelineCountdownEstimatedArrivalTime;
                                                                TextView timelineCountdownEstimatedArrivalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (timelineCountdownEstimatedArrivalTime != null) {
                                                                    id = ViewIds.timelineCountdownEstimatedDepartureTime;
                                                                    TextView timelineCountdownEstimatedDepartureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (timelineCountdownEstimatedDepartureTime != null) {
                                                                        id = ViewIds.timelineCountdownFlightDuration;
                                                                        TextView timelineCountdownFlightDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (timelineCountdownFlightDuration != null) {
                                                                            id = ViewIds.timelineCountdownFlightNumber;
                                                                            TextView timelineCountdownFlightNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (timelineCountdownFlightNumber != null) {
                                                                                id = ViewIds.timelineCountdownFlightStatus;
                                                                                TextView timelineCountdownFlightStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (timelineCountdownFlightStatus != null) {
                                                                                    id = ViewIds.timelineCountdownHourLabel;
                                                                                    TextView timelineCountdownHourLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (timelineCountdownHourLabel != null) {
                                                                                        id = ViewIds.timelineCountdownHours;
                                                                                        TextView timelineCountdownHours = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (timelineCountdownHours != null) {
                                                                                            id = ViewIds.timelineCountdownLeavingIn;
                                                                                            TextView timelineCountdownLeavingIn = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (timelineCountdownLeavingIn != null) {
                                                                                                id = ViewIds.timelineCountdownMinLabel;
                                                                                                TextView timelineCountdownMinLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (timelineCountdownMinLabel != null) {
                                                                                                    id = ViewIds.timelineCountdownMins;
                                                                                                    TextView timelineCountdownMins = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (timelineCountdownMins != null) {
                                                                                                        id = ViewIds.timelineCountdownSourceAirport;
                                                                                                        TextView timelineCountdownSourceAirport = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (timelineCountdownSourceAirport != null) {
                                                                                                            id = ViewIds.timelineCountdownSourceCity;
                                                                                                            TextView timelineCountdownSourceCity = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (timelineCountdownSourceCity != null) {
                                                                                                                id = ViewIds.timelineCountdownVerticalDotted;
                                                                                                                View timelineCountdownVerticalDotted = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (timelineCountdownVerticalDotted != null) {
                                                                                                                    id = ViewIds.timelineHorizontalDottedLineLayout;
                                                                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (linearLayout != null) {
                                                                                                                        // Reached only when all 28 lookups succeeded. The
                                                                                                                        // arguments are matched to the constructor by
                                                                                                                        // position, and only their types are checked, so
                                                                                                                        // swapping two TextView arguments would still
                                                                                                                        // compile and bind the wrong views.
                                                                                                                        return new CountdownCardBinding(frameLayout, countdownCardParentLayout, countdownGroup, appCompatImageView, timelineCountdownArrivalDate, timelineCountdownArrivalTime, timelineCountdownBottomArrow, timelineCountdownCardCity, frameLayout, timelineCountdownCardTopLabel, timelineCountdownDayLabel, timelineCountdownDays, timelineCountdownDepartureDate, timelineCountdownDepartureTime, timelineCountdownDestinationAirport, timelineCountdownDestinationCity, timelineCountdownEstimatedArrivalTime, timelineCountdownEstimatedDepartureTime, timelineCountdownFlightDuration, timelineCountdownFlightNumber, timelineCountdownFlightStatus, timelineCountdownHourLabel, timelineCountdownHours, timelineCountdownLeavingIn, timelineCountdownMinLabel, timelineCountdownMins, timelineCountdownSourceAirport, timelineCountdownSourceCity, timelineCountdownVerticalDotted, linearLayout);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks timelineCountdownHours, every lookup through
        // timelineCountdownHourLabel succeeds and id is last set to
        // ViewIds.timelineCountdownHours. That id's resource name is resolved here for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is bound when this throws. The message is the fixed prefix followed by the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the return type from View to FrameLayout, which Java allows when overriding
     * ViewBinding.getRoot.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
