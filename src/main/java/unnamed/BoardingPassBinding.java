/*
 * View binding for a boarding-pass layout rooted at a ScrollView: bind looks up each required
 * child by resource ID, binds the included boardingPassOptions view through TrackItemBinding, and
 * passes every reference to the constructor, which only stores them in final fields. If any lookup
 * finds nothing, bind stops at that point and throws NullPointerException naming the missing ID,
 * so a binding returned from bind has every field set. getRoot and scrollContainer both give the
 * root view passed to bind. The binding holds view references only and sets no text or images
 * itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BoardingPassBinding implements ViewBinding {
  /**
   * Root passed to bind; the same object as scrollContainer, since bind casts that one root for
   * both fields.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView additionalBaggage;

  @NonNull
  public final TextView additionalBaggageHeading;

  @NonNull
  public final ImageView baLogo;

  @NonNull
  public final TextView bagDrop;

  @NonNull
  public final TextView bagDropLabel;

  @NonNull
  public final TextView baggageAllowanceLabel;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView boardingAt;

  @NonNull
  public final TextView boardingAtLabel;

  @NonNull
  public final TextView boardingGroup;

  /**
   * Binding of the included sub-layout found at the boardingPassOptions ID, not the view itself;
   * that layout's own children are reached through it.
   */
  @NonNull
  public final TrackItemBinding boardingPassOptions;

  /**
   * Typed as View, so any view class at this ID passes bind; the same holds for break2 to break6.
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

  @NonNull
  public final RelativeLayout headerRL;

  @NonNull
  public final TextView operatingAirline;

  @NonNull
  public final TextView operatingAirlineLabel;

  @NonNull
  public final TextView padding;

  /**
   * Not looked up: bind casts the root itself, because the child search never matches the root's
   * own ID.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView seatNumber;

  @NonNull
  public final TextView sequenceNumber;

  @NonNull
  public final TextView soldAs;

  @NonNull
  public final TextView soldAsLabel;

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

  @NonNull
  public final TextView toTerminal;

  /**
   * Stores each reference as given with no checks; bind is the path that guarantees none is
   * missing, so direct callers must supply every view themselves.
   */
  public BoardingPassBinding(@NonNull ScrollView rootView, @NonNull TextView additionalBaggage,
      @NonNull TextView additionalBaggageHeading, @NonNull ImageView baLogo,
      @NonNull TextView bagDrop, @NonNull TextView bagDropLabel,
      @NonNull TextView baggageAllowanceLabel, @NonNull ImageView barcode,
      @NonNull TextView boardingAt, @NonNull TextView boardingAtLabel,
      @NonNull TextView boardingGroup, @NonNull TrackItemBinding boardingPassOptions,
      @NonNull View break1, @NonNull View break2, @NonNull View break3, @NonNull View break4,
      @NonNull View break5, @NonNull View break6, @NonNull TextView cabin,
      @NonNull TextView cabinClass, @NonNull TextView cabinClassLabel,
      @NonNull TextView checkedBaggage, @NonNull TextView checkedBaggageLabel,
      @NonNull TextView clearSecurity, @NonNull TextView clearSecurityLabel,
      @NonNull TextView departure, @NonNull TextView departureDate,
      @NonNull TextView departureLabel, @NonNull TextView destination, @NonNull TextView eticket,
      @NonNull TextView firstName, @NonNull TextView flightNumber, @NonNull TextView frequentFlyer,
      @NonNull TextView frequentFlyerLabel, @NonNull TextView from, @NonNull TextView fromLabel,
      @NonNull TextView fromTerminal, @NonNull TextView gateClose,
      @NonNull TextView gateCloseLabel, @NonNull TextView handBaggage,
      @NonNull TextView handBaggageLabel, @NonNull RelativeLayout headerRL,
      @NonNull TextView operatingAirline, @NonNull TextView operatingAirlineLabel,
      @NonNull TextView padding, @NonNull ScrollView scrollContainer, @NonNull TextView seatNumber,
      @NonNull TextView sequenceNumber, @NonNull TextView soldAs, @NonNull TextView soldAsLabel,
      @NonNull RelativeLayout soldAsRL, @NonNull TextView surname, @NonNull TextView tier,
      @NonNull TextView to, @NonNull TextView toLabel, @NonNull TextView toTerminal) {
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
    this.scrollContainer = scrollContainer;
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
   * Returns the same ScrollView held in scrollContainer.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ViewGroup fails at the first lookup, as findChildViewById only searches
   * the children of a ViewGroup; a ViewGroup that is not a ScrollView passes the lookups up to
   * padding and then throws ClassCastException at the scrollContainer cast.
   */
  @NonNull
  public static BoardingPassBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: any break jumps past the return to the error path with id still holding the
    // ID that failed, which is why each id is assigned before its lookup.
    missingId: {
      id = ViewIds.additionalBaggage;
      // findChildViewById is generic, so the result is cast to the declared type here; a view of
      // another class at this ID throws ClassCastException rather than being reported as missing.
      TextView additionalBaggage = ViewBindings.findChildViewById(rootView, id);
      if (additionalBaggage == null) {
        break missingId;
      }

      // Each search runs through every child subtree of rootView, so these views may sit at any
      // depth below the root; with duplicate IDs, the first match in child order is used.
      id = ViewIds.additionalBaggageHeading;
      TextView additionalBaggageHeading = ViewBindings.findChildViewById(rootView, id);
      if (additionalBaggageHeading == null) {
        break missingId;
      }

      // The order of these lookups decides what is reported when several views are missing: with
      // both baLogo and barcode absent and the earlier views present, the error names baLogo.
      id = ViewIds.baLogo;
      ImageView baLogo = ViewBindings.findChildViewById(rootView, id);
      if (baLogo == null) {
        break missingId;
      }

      id = ViewIds.bagDrop;
      TextView bagDrop = ViewBindings.findChildViewById(rootView, id);
      if (bagDrop == null) {
        break missingId;
      }

      id = ViewIds.bagDropLabel;
      TextView bagDropLabel = ViewBindings.findChildViewById(rootView, id);
      if (bagDropLabel == null) {
        break missingId;
      }

      id = ViewIds.baggageAllowanceLabel;
      TextView baggageAllowanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (baggageAllowanceLabel == null) {
        break missingId;
      }

      // ImageView fields are checked only for presence and type, like the TextViews; bind loads no
      // image into them.
      id = ViewIds.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = ViewIds.boardingAt;
      TextView boardingAt = ViewBindings.findChildViewById(rootView, id);
      if (boardingAt == null) {
        break missingId;
      }

      id = ViewIds.boardingAtLabel;
      TextView boardingAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardingAtLabel == null) {
        break missingId;
      }

      id = ViewIds.boardingGroup;
      TextView boardingGroup = ViewBindings.findChildViewById(rootView, id);
      if (boardingGroup == null) {
        break missingId;
      }

      // Taken as a plain View because it is the root of an included layout whose children
      // TrackItemBinding.bind resolves.
      id = ViewIds.boardingPassOptions;
      View boardingPassOptions = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassOptions == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception TrackItemBinding.bind throws
      // propagates out of bind before the later IDs here are checked.
      TrackItemBinding binding_boardingPassOptions = TrackItemBinding.bind(boardingPassOptions);

      // break1 to break6 are only checked for presence, with no cast beyond View.
      id = ViewIds.break1;
      View break1 = ViewBindings.findChildViewById(rootView, id);
      if (break1 == null) {
        break missingId;
      }

      id = ViewIds.break2;
      View break2 = ViewBindings.findChildViewById(rootView, id);
      if (break2 == null) {
        break missingId;
      }

      id = ViewIds.break3;
      View break3 = ViewBindings.findChildViewById(rootView, id);
      if (break3 == null) {
        break missingId;
      }

      id = ViewIds.break4;
      View break4 = ViewBindings.findChildViewById(rootView, id);
      if (break4 == null) {
        break missingId;
      }

      id = ViewIds.break5;
      View break5 = ViewBindings.findChildViewById(rootView, id);
      if (break5 == null) {
        break missingId;
      }

      id = ViewIds.break6;
      View break6 = ViewBindings.findChildViewById(rootView, id);
      if (break6 == null) {
        break missingId;
      }

      id = ViewIds.cabin;
      TextView cabin = ViewBindings.findChildViewById(rootView, id);
      if (cabin == null) {
        break missingId;
      }

      id = ViewIds.cabinClass;
      TextView cabinClass = ViewBindings.findChildViewById(rootView, id);
      if (cabinClass == null) {
        break missingId;
      }

      id = ViewIds.cabinClassLabel;
      TextView cabinClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (cabinClassLabel == null) {
        break missingId;
      }

      id = ViewIds.checkedBaggage;
      TextView checkedBaggage = ViewBindings.findChildViewById(rootView, id);
      if (checkedBaggage == null) {
        break missingId;
      }

      id = ViewIds.checkedBaggageLabel;
      TextView checkedBaggageLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkedBaggageLabel == null) {
        break missingId;
      }

      id = ViewIds.clearSecurity;
      TextView clearSecurity = ViewBindings.findChildViewById(rootView, id);
      if (clearSecurity == null) {
        break missingId;
      }

      id = ViewIds.clearSecurityLabel;
      TextView clearSecurityLabel = ViewBindings.findChildViewById(rootView, id);
      if (clearSecurityLabel == null) {
        break missingId;
      }

      id = ViewIds.departure;
      TextView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = ViewIds.departureDate;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = ViewIds.departureLabel;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = ViewIds.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = ViewIds.eticket;
      TextView eticket = ViewBindings.findChildViewById(rootView, id);
      if (eticket == null) {
        break missingId;
      }

      id = ViewIds.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = ViewIds.flightNumber;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = ViewIds.frequentFlyer;
      TextView frequentFlyer = ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyer == null) {
        break missingId;
      }

      id = ViewIds.frequentFlyerLabel;
      TextView frequentFlyerLabel = ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyerLabel == null) {
        break missingId;
      }

      id = ViewIds.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = ViewIds.fromLabel;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = ViewIds.fromTerminal;
      TextView fromTerminal = ViewBindings.findChildViewById(rootView, id);
      if (fromTerminal == null) {
        break missingId;
      }

      id = ViewIds.gateClose;
      TextView gateClose = ViewBindings.findChildViewById(rootView, id);
      if (gateClose == null) {
        break missingId;
      }

      id = ViewIds.gateCloseLabel;
      TextView gateCloseLabel = ViewBindings.findChildViewById(rootView, id);
      if (gateCloseLabel == null) {
        break missingId;
      }

      id = ViewIds.handBaggage;
      TextView handBaggage = ViewBindings.findChildViewById(rootView, id);
      if (handBaggage == null) {
        break missingId;
      }

      id = ViewIds.handBaggageLabel;
      TextView handBaggageLabel = ViewBindings.findChildViewById(rootView, id);
      if (handBaggageLabel == null) {
        break missingId;
      }

      // Every lookup starts from rootView, not from an enclosing container such as headerRL, so
      // moving a view between containers in the layout needs no change here.
      id = ViewIds.headerRL;
      RelativeLayout headerRL = ViewBindings.findChildViewById(rootView, id);
      if (headerRL == null) {
        break missingId;
      }

      id = ViewIds.operatingAirline;
      TextView operatingAirline = ViewBindings.findChildViewById(rootView, id);
      if (operatingAirline == null) {
        break missingId;
      }

      id = ViewIds.operatingAirlineLabel;
      TextView operatingAirlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatingAirlineLabel == null) {
        break missingId;
      }

      id = ViewIds.padding;
      TextView padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      // No lookup: the root itself fills scrollContainer, cast at this point, after the lookups
      // through padding have already succeeded.
      ScrollView scrollContainer = (ScrollView) rootView;

      // Lookups resume in field order; the position of the root cast in the sequence only affects
      // which error appears first for a bad root.
      id = ViewIds.seatNumber;
      TextView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      id = ViewIds.sequenceNumber;
      TextView sequenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (sequenceNumber == null) {
        break missingId;
      }

      id = ViewIds.soldAs;
      TextView soldAs = ViewBindings.findChildViewById(rootView, id);
      if (soldAs == null) {
        break missingId;
      }

      id = ViewIds.soldAsLabel;
      TextView soldAsLabel = ViewBindings.findChildViewById(rootView, id);
      if (soldAsLabel == null) {
        break missingId;
      }

      id = ViewIds.soldAsRL;
      RelativeLayout soldAsRL = ViewBindings.findChildViewById(rootView, id);
      if (soldAsRL == null) {
        break missingId;
      }

      id = ViewIds.surname;
      TextView surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = ViewIds.tier;
      TextView tier = ViewBindings.findChildViewById(rootView, id);
      if (tier == null) {
        break missingId;
      }

      id = ViewIds.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = ViewIds.toLabel;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup found a view of the
      // declared type.
      id = ViewIds.toTerminal;
      TextView toTerminal = ViewBindings.findChildViewById(rootView, id);
      if (toTerminal == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order; most are
      // TextViews, so a swap would still compile yet bind the wrong views.
      // binding_boardingPassOptions, not the raw included view, fills boardingPassOptions.
      return new BoardingPassBinding((ScrollView) rootView, additionalBaggage,
          additionalBaggageHeading, baLogo, bagDrop, bagDropLabel, baggageAllowanceLabel, barcode,
          boardingAt, boardingAtLabel, boardingGroup, binding_boardingPassOptions, break1, break2,
          break3, break4, break5, break6, cabin, cabinClass, cabinClassLabel, checkedBaggage,
          checkedBaggageLabel, clearSecurity, clearSecurityLabel, departure, departureDate,
          departureLabel, destination, eticket, firstName, flightNumber, frequentFlyer,
          frequentFlyerLabel, from, fromLabel, fromTerminal, gateClose, gateCloseLabel, handBaggage,
          handBaggageLabel, headerRL, operatingAirline, operatingAirlineLabel, padding,
          scrollContainer, seatNumber, sequenceNumber, soldAs, soldAsLabel, soldAsRL, surname,
          tier, to, toLabel, toTerminal);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its full
    // resource name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; the message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
