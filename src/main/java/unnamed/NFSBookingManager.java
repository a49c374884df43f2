package unnamed;

import com.ba.mobile.connect.json.nfs.customerdetails.CAPCustomerDetail;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetailsResponse;
import com.ba.mobile.connect.json.nfs.customerdetails.TravelCompanion;
import com.ba.mobile.enums.BookingOutcomeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What the older booking flow's screens ask of the booking being made: its passengers (held by the
 * booking session), how many of each type the search asked for (the fare quote's counts), whether
 * the selection may still change, and the label of the confirmation screen's continue button.
 */
public final class NFSBookingManager {

    private static final NFSBookingManager instance = new NFSBookingManager();

    /**
     * The contact details being entered on the contact page and not yet kept on the passenger.
     */
    private ContactInfo contactDetailsData;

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
     * The contact details that the contact page edits: the lead passenger's once kept, else the
     * ones being entered.
     */
    public ContactInfo getContactDetailsData() {
        PassengerData lead = getLeadPassenger();
        if (lead != null && lead.getContactDetails() != null) {
            return lead.getContactDetails();
        }
        if (contactDetailsData == null) {
            contactDetailsData = new ContactInfo();
        }
        return contactDetailsData;
    }

    /**
     * Drops the contact details entered and not kept on the passenger.
     */
    public void clearUnsavedChanges() {
        contactDetailsData = null;
    }

    /**
     * Adds the signed-in member and their travel companions, as the account's stored details hold
     * them, to the booking's passengers as saved (not new) passengers, each under the type that
     * their age gives today; one of the type with the same name already there is not added again.
     */
    public void prefillAccountPassengers() {
        GetCustomerDetailsResponse details = LegacyCustomerStorage.getFsPassenger();
        CAPCustomerDetail customer = details == null ? null : details.getCustomerDetails();
        if (customer == null) {
            return;
        }
        if (customer.getCustomerSummary() != null && customer.getCustomerSummary().getCustomerName() != null) {
            addAccountPassenger(customer.getCustomerSummary().getCustomerName().getFirstName(),
                    customer.getCustomerSummary().getCustomerName().getLastName(),
                    customer.getCustomerSummary().getDateOfBirth(), customer.getCustomerSummary().getPreferredEmailAddress());
        }
        if (customer.getTravelCompanion() != null) {
            for (TravelCompanion companion : customer.getTravelCompanion()) {
                if (companion.getName() != null) {
                    addAccountPassenger(companion.getName().getFirstName(), companion.getName().getLastName(),
                            companion.getDateOfBirth(), companion.getEmailAddress());
                }
            }
        }
    }

    private void addAccountPassenger(String firstName, String lastName, String dateOfBirth, String emailAddress) {
        Date birthDate = null;
        try {
            birthDate = dateOfBirth == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(dateOfBirth);
        } catch (ParseException e) {
            AppLogger.warn("Unreadable date of birth of an account passenger");
        }
        PassengerTypeLegacy passengerType = typeForAge(birthDate);
        for (PassengerData passenger : getPassengersForType(passengerType)) {
            if (String.valueOf(firstName).equalsIgnoreCase(passenger.firstName) && String.valueOf(lastName).equalsIgnoreCase(passenger.lastName)) {
                return;
            }
        }
        PassengerData passenger = new PassengerData(passengerType, false);
        passenger.firstName = firstName;
        passenger.lastName = lastName;
        passenger.dateOfBirth = birthDate;
        passenger.emailAddress = emailAddress;
        BookingSession.getInstance().addPassenger(passenger, passengerType);
    }

    /**
     * Infants are under 2, children under 12 and young adults under 16; no date of birth is an adult.
     */
    private static PassengerTypeLegacy typeForAge(Date birthDate) {
        if (birthDate == null) {
            return PassengerTypeLegacy.ADULT;
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -2);
        if (birthDate.after(limit.getTime())) {
            return PassengerTypeLegacy.INFANT;
        }
        limit.add(Calendar.YEAR, -10);
        if (birthDate.after(limit.getTime())) {
            return PassengerTypeLegacy.CHILD;
        }
        limit.add(Calendar.YEAR, -4);
        return birthDate.after(limit.getTime()) ? PassengerTypeLegacy.YOUNG_ADULT : PassengerTypeLegacy.ADULT;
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
