package unnamed;

import com.ba.mobile.connect.json.nfs.PointOfSale;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * The booking being made, as the NFS booking requests read it: where it is sold, the customer's
 * country of residence, its search criteria, passengers, third-party payer, chosen rate and
 * loyalty programme.
 */
public final class BookingDataModel {

    private static BookingDataModel instance = new BookingDataModel();

    private PointOfSale pointOfSale;
    private String countryOfResidence;
    private boolean thirdPartyBooking;
    private Passenger thirdPartyPayer;
    private Rate selectedRate;
    private LoyaltyProgramme loyaltyProgramme;
    // The booking flow's search asks for no upgrade: the criteria start empty.
    private final SearchCriteria searchCriteria = new SearchCriteria();
    private final List<Passenger> passengers = new ArrayList<>();

    private BookingDataModel() {
    }

    public static synchronized BookingDataModel getInstance() {
        return instance;
    }

    public synchronized PointOfSale getPointOfSale() {
        return pointOfSale;
    }

    public synchronized String getCountryOfResidence() {
        return countryOfResidence;
    }

    public synchronized boolean isThirdPartyBooking() {
        return thirdPartyBooking;
    }

    public synchronized Passenger getThirdPartyPayer() {
        return thirdPartyPayer;
    }

    public synchronized boolean hasSelectedRate() {
        return selectedRate != null;
    }

    public synchronized Rate getSelectedRate() {
        return selectedRate;
    }

    public synchronized LoyaltyProgramme getLoyaltyProgramme() {
        return loyaltyProgramme;
    }

    public synchronized SearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    /**
     * The booking's passengers in the order they were added, keeping adults (young adults with
     * them), children and infants as the three flags ask. A new list on every call.
     */
    public synchronized List<Passenger> getPassengers(boolean adults, boolean children, boolean infants) {
        List<Passenger> selected = new ArrayList<>();
        for (Passenger passenger : passengers) {
            PassengerTypeLegacy type = passenger.getPassengerType();
            boolean wanted = type == PassengerTypeLegacy.CHILD ? children
                    : type == PassengerTypeLegacy.INFANT ? infants
                    : adults;
            if (wanted) {
                selected.add(passenger);
            }
        }
        return selected;
    }
}
