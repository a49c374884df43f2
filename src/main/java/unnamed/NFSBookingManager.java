package unnamed;

import com.ba.mobile.enums.BookingOutcomeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * What the older booking flow's screens ask of the booking being made: its passengers (held by the
 * booking session), how many of each type the search asked for (the fare quote's counts), whether
 * the selection may still change, and the label of the confirmation screen's continue button.
 */
public final class NFSBookingManager {

    private static final NFSBookingManager instance = new NFSBookingManager();

    private NFSBookingManager() {
    }

    public static NFSBookingManager getInstance() {
        return instance;
    }

    /**
     * An unknown outcome continues to the contact page; a confirmed or failed booking goes home.
     */
    public String getContinueButtonText(BookingOutcomeEnum outcome) {
        return ResourceUtils.getString(outcome == BookingOutcomeEnum.BOOKING_UNKNOWN
                ? StringResources.fs_confirmation_contact_us : StringResources.fs_confirmation_home_nav);
    }

    public List<PassengerData> getPassengersForType(PassengerTypeLegacy passengerType) {
        return BookingSession.getInstance().getPassengers(passengerType);
    }

    /**
     * How many passengers of the type the search asked for; one person pays.
     */
    public int getRequiredCount(PassengerTypeLegacy passengerType) {
        return passengerType == PassengerTypeLegacy.ALL ? 1 : FareQuoteState.getInstance().countFor(passengerType);
    }

    public int countYoungAdults() {
        return FareQuoteState.getInstance().getYoungAdultCount();
    }

    public int countChildren() {
        return FareQuoteState.getInstance().getChildCount();
    }

    public int countInfants() {
        return FareQuoteState.getInstance().getInfantCount();
    }

    /**
     * The selected passengers of the types asked for, adults (young adults with them) first.
     */
    public List<PassengerData> getSelectedPassengers(boolean adults, boolean children, boolean infants) {
        List<PassengerData> selected = new ArrayList<>();
        for (PassengerTypeLegacy passengerType : PassengerTypeLegacy.values()) {
            boolean asked = passengerType == PassengerTypeLegacy.ADULT || passengerType == PassengerTypeLegacy.YOUNG_ADULT ? adults
                    : passengerType == PassengerTypeLegacy.CHILD ? children
                    : passengerType == PassengerTypeLegacy.INFANT && infants;
            if (asked) {
                for (PassengerData passenger : getPassengersForType(passengerType)) {
                    if (passenger.isSelected()) {
                        selected.add(passenger);
                    }
                }
            }
        }
        return selected;
    }

    /**
     * Once the booking is made (it has a reference) its passengers are fixed: each selected one
     * then needs full details.
     */
    public boolean isSelectionLocked() {
        return getBookingReference() != null;
    }

    /**
     * The passenger the booking is made for: the person paying once chosen, else the first
     * selected adult; null before either.
     */
    public PassengerData getLeadPassenger() {
        for (PassengerTypeLegacy passengerType : new PassengerTypeLegacy[]{PassengerTypeLegacy.ALL, PassengerTypeLegacy.ADULT}) {
            for (PassengerData passenger : getPassengersForType(passengerType)) {
                if (passenger.isSelected()) {
                    return passenger;
                }
            }
        }
        return null;
    }

    public String getBookingReference() {
        return BookingSession.getInstance().getBookingReference();
    }
}
