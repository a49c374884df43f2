/*
 * Gives typed, non-null access to each required view of the boarding pass layout. inflate builds
 * the tree from LayoutIds3.boarding_pass_frag, attaches it to the parent if asked, and hands the
 * root to bind. bind looks up each child by its ViewIds entry in a fixed order and constructs the
 * binding only after all of them are found. The first missing child stops the search, and a
 * NullPointerException reports its resource name. The root ScrollView is stored twice, as rootView
 * and as scrollContent, and one child is wrapped in its own TrackItemBinding instead of being kept
 * as a plain view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BoardingPassBinding2 implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same cast root for this field and for scrollContent, so
     * both fields refer to one ScrollView.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * bind fills each child field from here on by looking up the ViewIds constant of the same
     * name. The annotation is only a lint hint: the non-null guarantee comes from bind, which
     * constructs nothing until every lookup succeeds.
     */
    @NonNull
    public final TextView additionalBaggage;
    @NonNull
    public final TextView additionalBaggageHeading;
    /**
     * Typed as ImageView because bind casts the found child. A view of another class under
     * ViewIds.baLogo makes bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ImageView baLogo;
    @NonNull
    public final TextView bagDrop;
    @NonNull
    public final TextView bagDropLabel;
    @NonNull
    public final TextView baggageAllowanceLabel;
    /**
     * This is the second ImageView child, and the same cast rule as for baLogo applies to whatever
     * view carries ViewIds.barcode.
     */
    @NonNull
    public final ImageView barcode;
    @NonNull
    public final TextView boardingAt;
    @NonNull
    public final TextView boardingAtLabel;
    @NonNull
    public final TextView boardingGroup;
    /**
     * Holds a nested binding, not a raw view. bind finds the child under
     * ViewIds.boardingPassOptions and passes it to TrackItemBinding.bind, so code reaches that
     * subtree through this object.
     */
    @NonNull
    public final TrackItemBinding boardingPassOptions;
    /**
     * break1 to break6 are stored as plain View with no cast, so any view class is accepted under
     * those IDs. Only their presence is required.
     */
    @NonNull
    public final View break1;
    @NonNull
    public final View break2;
    @NonNull
    public final View break3;
    @NonNull
    public final View break4;
    @NonNull
    public final View break5;
    @NonNull
    public final View break6;
    @NonNull
    public final TextView cabin;
    @NonNull
    public final TextView cabinClass;
    @NonNull
    public final TextView cabinClassLabel;
    @NonNull
    public final TextView checkedBaggage;
    @NonNull
    public final TextView checkedBaggageLabel;
    @NonNull
    public final TextView clearSecurity;
    @NonNull
    public final TextView clearSecurityLabel;
    @NonNull
    public final TextView departure;
    @NonNull
    public final TextView departureDate;
    @NonNull
    public final TextView departureLabel;
    @NonNull
    public final TextView destination;
    @NonNull
    public final TextView eticket;
    @NonNull
    public final TextView firstName;
    @NonNull
    public final TextView flightNumber;
    @NonNull
    public final TextView frequentFlyer;
    @NonNull
    public final TextView frequentFlyerLabel;
    @NonNull
    public final TextView from;
    @NonNull
    public final TextView fromLabel;
    @NonNull
    public final TextView fromTerminal;
    @NonNull
    public final TextView gateClose;
    @NonNull
    public final TextView gateCloseLabel;
    @NonNull
    public final TextView handBaggage;
    @NonNull
    public final TextView handBaggageLabel;
    /**
     * A RelativeLayout container that bind casts, as it does soldAsRL. Changing its class in the
     * layout means changing this field type and that cast together.
     */
    @NonNull
    public final RelativeLayout headerRL;
    @NonNull
    public final TextView operatingAirline;
    @NonNull
    public final TextView operatingAirlineLabel;
    /**
     * Required and cast like every other TextView child, so removing it from the layout makes
     * every bind fail.
     */
    @NonNull
    public final TextView padding;
    /**
     * Never looked up by ID. bind casts the root view itself into this field, so it is the same
     * object as rootView.
     */
    @NonNull
    public final ScrollView scrollContent;
    @NonNull
    public final TextView seatNumber;
    @NonNull
    public final TextView sequenceNumber;
    @NonNull
    public final TextView soldAs;
    @NonNull
    public final TextView soldAsLabel;
    /**
     * The second RelativeLayout child, which bind checks just after soldAsLabel.
     */
    @NonNull
    public final RelativeLayout soldAsRL;
    @NonNull
    public final TextView surname;
    @NonNull
    public final TextView tier;
    @NonNull
    public final TextView to;
    @NonNull
    public final TextView toLabel;
    /**
     * The last child bind checks; the constructor call follows as soon as it is found.
     */
    @NonNull
    public final TextView toTerminal;

    /**
     * Assigns each argument to the field of the same name without any checks, so direct callers
     * get no missing-view protection. Going through bind is what guarantees every argument is a
     * found view.
     */
    public BoardingPassBinding2(@NonNull ScrollView rootView, @NonNull TextView additionalBaggage, @NonNull TextView additionalBaggageHeading, @NonNull ImageView baLogo, @NonNull TextView bagDrop, @NonNull TextView bagDropLabel, @NonNull TextView baggageAllowanceLabel, @NonNull ImageView barcode, @NonNull TextView boardingAt, @NonNull TextView boardingAtLabel, @NonNull TextView boardingGroup, @NonNull TrackItemBinding boardingPassOptions, @NonNull View break1, @NonNull View break2, @NonNull View break3, @NonNull View break4, @NonNull View break5, @NonNull View break6, @NonNull TextView cabin, @NonNull TextView cabinClass, @NonNull TextView cabinClassLabel, @NonNull TextView checkedBaggage, @NonNull TextView checkedBaggageLabel, @NonNull TextView clearSecurity, @NonNull TextView clearSecurityLabel, @NonNull TextView departure, @NonNull TextView departureDate, @NonNull TextView departureLabel, @NonNull TextView destination, @NonNull TextView eticket, @NonNull TextView firstName, @NonNull TextView flightNumber, @NonNull TextView frequentFlyer, @NonNull TextView frequentFlyerLabel, @NonNull TextView from, @NonNull TextView fromLabel, @NonNull TextView fromTerminal, @NonNull TextView gateClose, @NonNull TextView gateCloseLabel, @NonNull TextView handBaggage, @NonNull TextView handBaggageLabel, @NonNull RelativeLayout headerRL, @NonNull TextView operatingAirline, @NonNull TextView operatingAirlineLabel, @NonNull TextView padding, @NonNull ScrollView scrollContent, @NonNull TextView seatNumber, @NonNull TextView sequenceNumber, @NonNull TextView soldAs, @NonNull TextView soldAsLabel, @NonNull RelativeLayout soldAsRL, @NonNull TextView surname, @NonNull TextView tier, @NonNull TextView to, @NonNull TextView toLabel, @NonNull TextView toTerminal) {
        this.rootView = rootView;
        this.additionalBaggage = additionalBaggage;
        this.additionalBaggageHeading = additionalBaggageHeading;
        this.baLogo = baLogo;
        this.bagDrop = bagDrop;
        this.bagDropLabel = bagDropLabel;
        this.baggageAllowanceLabel = baggageAllowanceLabel;
        this.barcode = barcode;
        this.boardingAt = boardingAt;
        this.boardingAtLabel = boardingAtLabel;
        this.boardingGroup = boardingGroup;
        this.boardingPassOptions = boardingPassOptions;
        this.break1 = break1;
        this.break2 = break2;
        this.break3 = break3;
        this.break4 = break4;
        this.break5 = break5;
        this.break6 = break6;
        this.cabin = cabin;
        this.cabinClass = cabinClass;
        this.cabinClassLabel = cabinClassLabel;
        this.checkedBaggage = checkedBaggage;
        this.checkedBaggageLabel = checkedBaggageLabel;
        this.clearSecurity = clearSecurity;
        this.clearSecurityLabel = clearSecurityLabel;
        this.departure = departure;
        this.departureDate = departureDate;
        this.departureLabel = departureLabel;
        this.destination = destination;
        this.eticket = eticket;
        this.firstName = firstName;
        this.flightNumber = flightNumber;
        this.frequentFlyer = frequentFlyer;
        this.frequentFlyerLabel = frequentFlyerLabel;
        this.from = from;
        this.fromLabel = fromLabel;
        this.fromTerminal = fromTerminal;
        this.gateClose = gateClose;
        this.gateCloseLabel = gateCloseLabel;
        this.handBaggage = handBaggage;
        this.handBaggageLabel = handBaggageLabel;
        this.headerRL = headerRL;
        this.operatingAirline = operatingAirline;
        this.operatingAirlineLabel = operatingAirlineLabel;
        this.padding = padding;
        this.scrollContent = scrollContent;
        this.seatNumber = seatNumber;
        this.sequenceNumber = sequenceNumber;
        this.soldAs = soldAs;
        this.soldAsLabel = soldAsLabel;
        this.soldAsRL = soldAsRL;
        this.surname = surname;
        this.tier = tier;
        this.to = to;
        this.toLabel = toLabel;
        this.toTerminal = toTerminal;
    }

    /**
     * Meets ViewBinding with the ScrollView type instead of plain View, so callers can use the
     * root as a ScrollView without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root is inflated detached and gets no layout params generated from a
     * parent. The caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static BoardingPassBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardingPassBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return the parent
        // instead of the inflated root, and bind needs the root. A given parent still supplies
        // layout params for the root.
        View root = inflater.inflate(LayoutIds3.boarding_pass_frag, parent, false);
        // Attaching is done by hand, so passing true with a null parent fails with
        // NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, and when attaching, that happens after the root is
        // already in the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the required IDs, not only one made by inflate. It
     * either returns a fully populated binding or throws, and never returns null.
     */
    @NonNull
    public static BoardingPassBinding2 bind(@NonNull View rootView) {
        // id starts at the first view checked and is reassigned before every lookup, but it is
        // read only at the throw below. So when a check fails, id still holds the ID that was not
        // found, and the error names that view.
        int id = ViewIds.additionalBaggage;
        // findChildViewById returns null when no descendant has the ID. The cast throws
        // ClassCastException if the view found is not a TextView.
        TextView additionalBaggage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (additionalBaggage != null) {
            // Each nested block is entered only when the previous view was found, so lookups run
            // in field order and stop at the first absent view.
            id = ViewIds.additionalBaggageHeading;
            TextView additionalBaggageHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (additionalBaggageHeading != null) {
                id = ViewIds.baLogo;
                ImageView baLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (baLogo != null) {
                    id = ViewIds.bagDrop;
                    TextView bagDrop = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (bagDrop != null) {
                        id = ViewIds.bagDropLabel;
                        TextView bagDropLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (bagDropLabel != null) {
                            id = ViewIds.baggageAllowanceLabel;
                            TextView baggageAllowanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (baggageAllowanceLabel != null) {
                                id = ViewIds.barcode;
                                ImageView barcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (barcode != null) {
                                    id = ViewIds.boardingAt;
                                    TextView boardingAt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (boardingAt != null) {
                                        id = ViewIds.boardingAtLabel;
                                        TextView boardingAtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (boardingAtLabel != null) {
                                            // The null check for boardingGroup is folded into the
                                            // next condition instead of being nested, but the
                                            // checking order stays the same.
                                            id = ViewIds.boardingGroup;
                                            TextView boardingGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            View boardingPassOptionsView;
                                            // The options ID is assigned to id inside the
                                            // condition, only after boardingGroup passes. Because
                                            // && short-circuits, a missing boardingGroup leaves id
                                            // at ViewIds.boardingGroup, while a missing options
                                            // view leaves it at ViewIds.boardingPassOptions.
                                            if (boardingGroup != null && (boardingPassOptionsView = ViewBindings.findChildViewById(rootView, (id = ViewIds.boardingPassOptions))) != null) {
                                                // The options child is wrapped before break1 is
                                                // searched, so anything TrackItemBinding.bind throws
                                                // surfaces ahead of the remaining checks here.
                                                TrackItemBinding boardingPassOptions = TrackItemBinding.bind(boardingPassOptionsView);
                                                id = ViewIds.break1;
                                                View break1 = ViewBindings.findChildViewById(rootView, id);
                                                View break2;
                                                View break3;
                                                View break4;
                                                View break5;
                                                View break6;
                                                // Each break ID is assigned inside the chain just
                                                // before its search. For example, if break1 to
                                                // break3 exist and break4 does not, the chain stops
                                                // with id equal to ViewIds.break4, and break5 and
                                                // break6 are never searched.
                                                if (break1 != null && (break2 = ViewBindings.findChildViewById(rootView, (id = ViewIds.break2))) != null && (break3 = ViewBindings.findChildViewById(rootView, (id = ViewIds.break3))) != null && (break4 = ViewBindings.findChildViewById(rootView, (id = ViewIds.break4))) != null && (break5 = ViewBindings.findChildViewById(rootView, (id = ViewIds.break5))) != null && (break6 = ViewBindings.findChildViewById(rootView, (id = ViewIds.break6))) != null) {
                                                    // From here the pattern goes back to one nested
                                                    // block per view until the constructor call.
                                                    id = ViewIds.cabin;
                                                    TextView cabin = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (cabin != null) {
                                                        id = ViewIds.cabinClass;
                                                        TextView cabinClass = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (cabinClass != null) {
                                                            id = ViewIds.cabinClassLabel;
                                                            TextView cabinClassLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (cabinClassLabel != null) {
                                                                id = ViewIds.checkedBaggage;
                                                                TextView checkedBaggage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (checkedBaggage != null) {
                                                                    id = ViewIds.checkedBaggageLabel;
                                                                    TextView checkedBaggageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (checkedBaggageLabel != null) {
                                                                        id = ViewIds.clearSecurity;
                                                                        TextView clearSecurity = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (clearSecurity != null) {
                                                                            id = ViewIds.clearSecurityLabel;
                                                                            TextView clearSecurityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (clearSecurityLabel != null) {
                                                                                id = ViewIds.departure;
                                                                                TextView departure = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (departure != null) {
                                                                                    id = ViewIds.departureDate;
                                                                                    TextView departureDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (departureDate != null) {
                                                                                        id = ViewIds.departureLabel;
                                                                                        TextView departureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (departureLabel != null) {
                                                                                            id = ViewIds.destination;
                                                                                            TextView destination = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (destination != null) {
                                                                                                id = ViewIds.eticket;
                                                                                                TextView eticket = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (eticket != null) {
                                                                                                    id = ViewIds.firstName;
                                                                                                    TextView firstName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (firstName != null) {
                                                                                                        id = ViewIds.flightNumber;
                                                                                                        TextView flightNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (flightNumber != null) {
                                                                                                            id = ViewIds.frequentFlyer;
                                                                                                            TextView frequentFlyer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (frequentFlyer != null) {
                                                                                                                id = ViewIds.frequentFlyerLabel;
                                                                                                                TextView frequentFlyerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (frequentFlyerLabel != null) {
                                                                                                                    id = ViewIds.from;
                                                                                                                    TextView from = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (from != null) {
                                                                                                                        id = ViewIds.fromLabel;
                                                                                                                        TextView fromLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (fromLabel != null) {
                                                                                                                            id = ViewIds.fromTerminal;
                                                                                                                            TextView fromTerminal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (fromTerminal != null) {
                                                                                                                                id = ViewIds.gateClose;
                                                                                                                                TextView gateClose = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (gateClose != null) {
                                                                                                                                    id = ViewIds.gateCloseLabel;
                                                                                                                                    TextView gateCloseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (gateCloseLabel != null) {
                                                                                                                                        id = ViewIds.handBaggage;
                                                                                                                                        TextView handBaggage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (handBaggage != null) {
                                                                                                                                            id = ViewIds.handBaggageLabel;
                                                                                                                                            TextView handBaggageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (handBaggageLabel != null) {
                                                                                                                                                id = ViewIds.headerRL;
                                                                                                                                                // Cast to RelativeLayout. Another view class under
                                                                                                                                                // the same ID throws ClassCastException instead of
                                                                                                                                                // the missing-view error.
                                                                                                                                                RelativeLayout headerRL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (headerRL != null) {
                                                                                                                                                    id = ViewIds.operatingAirline;
                                                                                                                                                    TextView operatingAirline = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (operatingAirline != null) {
                                                                                                                                                        id = ViewIds.operatingAirlineLabel;
                                                                                                                                                        TextView operatingAirlineLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (operatingAirlineLabel != null) {
                                                                                                                                                            id = ViewIds.padding;
                                                                                                                                                            TextView padding = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (padding != null) {
                                                                                                                                                                // The root itself becomes scrollContent, and no id
                                                                                                                                                                // is assigned for it. The cast happens only at this
                                                                                                                                                                // depth, so a root that is not a ScrollView shows up
                                                                                                                                                                // as a ClassCastException only after every earlier
                                                                                                                                                                // child was found.
                                                                                                                                                                ScrollView scrollContent = (ScrollView) rootView;
                                                                                                                                                                id = ViewIds.seatNumber;
                                                                                                                                                                TextView seatNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (seatNumber != null) {
                                                                                                                                                                    id = ViewIds.sequenceNumber;
                                                                                                                                                                    TextView sequenceNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (sequenceNumber != null) {
                                                                                                                                                                        id = ViewIds.soldAs;
                                                                                                                                                                        TextView soldAs = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (soldAs != null) {
                                                                                                                                                                            id = ViewIds.soldAsLabel;
                                                                                                                                                                            TextView soldAsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (soldAsLabel != null) {
                                                                                                                                                                                id = ViewIds.soldAsRL;
                                                                                                                                                                                // The second RelativeLayout cast, with the same
                                                                                                                                                                                // ClassCastException rule as headerRL.
                                                                                                                                                                                RelativeLayout soldAsRL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (soldAsRL != null) {
                                                                                                                                                                                    id = ViewIds.surname;
                                                                                                                                                                                    TextView surname = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (surname != null) {
                                                                                                                                                                                        id = ViewIds.tier;
                                                                                                                                                                                        TextView tier = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tier != null) {
                                                                                                                                                                                            id = ViewIds.to;
                                                                                                                                                                                            TextView to = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (to != null) {
                                                                                                                                                                                                id = ViewIds.toLabel;
                                                                                                                                                                                                TextView toLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (toLabel != null) {
                                                                                                                                                                                                    // This is the last value id can take, so a failure
                                                                                                                                                                                                    // here reports toTerminal.
                                                                                                                                                                                                    id = ViewIds.toTerminal;
                                                                                                                                                                                                    TextView toTerminal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    // Reaching this block means every required view was
                                                                                                                                                                                                    // found and cast.
                                                                                                                                                                                                    if (toTerminal != null) {
                                                                                                                                                                                                        // Arguments are positional and most share the
                                                                                                                                                                                                        // TextView type, so swapping two would still compile
                                                                                                                                                                                                        // but bind the wrong views. The order must match the
                                                                                                                                                                                                        // constructor's, and scrollContent fills both
                                                                                                                                                                                                        // rootView and scrollContent.
                                                                                                                                                                                                        return new BoardingPassBinding2(scrollContent, additionalBaggage, additionalBaggageHeading, baLogo, bagDrop, bagDropLabel, baggageAllowanceLabel, barcode, boardingAt, boardingAtLabel, boardingGroup, boardingPassOptions, break1, break2, break3, break4, break5, break6, cabin, cabinClass, cabinClassLabel, checkedBaggage, checkedBaggageLabel, clearSecurity, clearSecurityLabel, departure, departureDate, departureLabel, destination, eticket, firstName, flightNumber, frequentFlyer, frequentFlyerLabel, from, fromLabel, fromTerminal, gateClose, gateCloseLabel, handBaggage, handBaggageLabel, headerRL, operatingAirline, operatingAirlineLabel, padding, scrollContent, seatNumber, sequenceNumber, soldAs, soldAsLabel, soldAsRL, surname, tier, to, toLabel, toTerminal);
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
        // Reached by falling out of the nested blocks when any check failed. getResourceName turns
        // the numeric id into its resource name, and throws Resources.NotFoundException itself if
        // the resources have no such id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
