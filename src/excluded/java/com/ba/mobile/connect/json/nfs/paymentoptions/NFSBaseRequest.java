/*
 * Base for the booking-engine JSON requests: populateCommonFields copies the signature, selling
 * engine, point of sale, residence, transaction time, third-party payer, flights, passengers and
 * discounts from the BookingDataManager, FlightSelectionManager and MemberSession singletons into
 * protected fields. Subclasses call it before setting their own fields. The RequestType decides
 * whether the billing country is copied and which flag PricingInformation and SelectedFlightDetail
 * get. Passengers and the payer are converted through buildCustomerDetails, and the selected total
 * discount is merged into the price quote's discount list last.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import com.ba.mobile.connect.json.nfs.BookingPassenger;
import com.ba.mobile.connect.json.nfs.CustomerCredentials;
import com.ba.mobile.connect.json.nfs.DiscountInformation;
import com.ba.mobile.connect.json.nfs.LoyaltySchemeDetails;
import com.ba.mobile.connect.json.nfs.PassengerCount;
import com.ba.mobile.connect.json.nfs.PointOfSale;
import com.ba.mobile.connect.json.nfs.RequestType;
import com.ba.mobile.connect.json.nfs.TotalDiscount;
import com.ba.mobile.connect.json.nfs.createbooking.LoggedInMemberDetails;
import com.ba.mobile.connect.json.nfs.createbooking.PricingInformation;
import com.ba.mobile.connect.json.nfs.customerdetails.CustomerDetails;
import com.ba.mobile.connect.json.nfs.pricequote.PassengerTypePrice;
import com.ba.mobile.connect.json.nfs.pricequote.SelectedFlightDetail;
import com.ba.mobile.connect.xml.sub.AgeCategory;

import java.util.ArrayList;
import java.util.List;

import unnamed.MemberSession;
import unnamed.FlightSelectionManager;
import unnamed.BookingDataManager;
import unnamed.Traveller;

public abstract class NFSBaseRequest {

    protected String digitalSignature;

    protected String sellingEngine;

    protected CustomerCredentials customerCredentials;

    protected String transactionDateTime;

    protected String countryOfResidence;

    protected String billingAddressCountry;

    protected LoggedInMemberDetails loggedInMemberDetails;

    protected PassengerCount passengerCount;

    protected boolean thirdPartyBooking;

    protected CustomerDetails thirdPartyPayer;

    protected List<PassengerTypePrice> passengerTypeTicketValue;

    protected PricingInformation pricingInformation;

    protected PointOfSale pointOfSale;

    protected DiscountInformation discountInformation;

    protected List<BookingPassenger> bookingPassengers;

    protected List<SelectedFlightDetail> selectedFlightDetails;

    /**
     * Every value is read from the singletons at call time, so the booking state must be complete
     * before this runs; calling it again overwrites the fields, and the lists are rebuilt from
     * scratch.
     */
    public void populateCommonFields(RequestType requestType) {

        digitalSignature = BookingDataManager.getInstance().getDigitalSignature();

        sellingEngine = FlightSelectionManager.getInstance(false).getSellingEngine();

        pointOfSale = BookingDataManager.getInstance().getPointOfSale();

        countryOfResidence = BookingDataManager.getInstance().getCountryOfResidence();

        // PAYMENT_OPTIONS requests never carry a billing country; other types copy it only when it
        // is set, leaving any earlier value otherwise.
        if (!requestType.equals(RequestType.PAYMENT_OPTIONS)) {
            if (BookingDataManager.getInstance().getBillingAddressCountry() != null) {
                billingAddressCountry = BookingDataManager.getInstance().getBillingAddressCountry();
            }
        }

        transactionDateTime = BookingDataManager.getInstance().getPriceQuote().getTransactionDateTime();


        // true only for BOOKING requests.
        pricingInformation = new PricingInformation(requestType.equals(RequestType.BOOKING));

        passengerCount = new PassengerCount();

        thirdPartyBooking = BookingDataManager.getInstance().isThirdPartyBooking();

        // The payer is sent as a separate customer only when the booking is flagged as
        // third-party; otherwise thirdPartyPayer stays null.
        if (thirdPartyBooking) {

            thirdPartyPayer = buildCustomerDetails(BookingDataManager.getInstance().getPayer());

        }

        // Same logged-in, non-guest rule as the member details in subclasses; guests and
        // logged-out users send no credentials.
        if (MemberSession.getInstance().isLoggedIn() && !MemberSession.getInstance().isGuestLogin()) {

            customerCredentials = new CustomerCredentials();
        }
        populateSelectedFlightDetails(requestType);

        populateBookingPassengers();

        applyTotalDiscount();

    }

    /**
     * The first entry, from FlightSelectionManager.getInstance(false), is always added with true
     * as its second argument.
     */
    protected void populateSelectedFlightDetails(RequestType bookingType) {
        selectedFlightDetails = new ArrayList<>();
        SelectedFlightDetail selectedFlightDetail = new SelectedFlightDetail(FlightSelectionManager.getInstance(false).getSelectedFlight(), true, bookingType.equals(RequestType.BOOKING));
        selectedFlightDetails.add(selectedFlightDetail);
        // The second entry, from getInstance(true), is added only for a return-journey search
        // whose instance has a selected flight, so the list holds one or two entries.
        if (BookingDataManager.getInstance().getSearchCriteria().isReturnJourney() && (FlightSelectionManager.getInstance(true).getSelectedFlight() != null)) {
            SelectedFlightDetail selectedInboundFlightDetail =
                    new SelectedFlightDetail(FlightSelectionManager.getInstance(true).getSelectedFlight(), false, bookingType.equals(RequestType.BOOKING));
            selectedFlightDetails.add(selectedInboundFlightDetail);
        }

    }

    /**
     * Passenger IDs are list positions as strings: three travellers get "0", "1" and "2".
     */
    protected void populateBookingPassengers() {
        bookingPassengers = new ArrayList<>();

        for (int i = 0; i < BookingDataManager.getInstance().getTravellers(true, true, true).size(); i++) {

            // The traveller list is fetched again on each pass and each entry is cast to
            // Traveller.
            Traveller jaxbtraveller = (Traveller) BookingDataManager.getInstance().getTravellers(true, true, true).get(i);

            bookingPassengers.add(buildBookingPassenger(jaxbtraveller, i));
        }

    }

    /**
     * Maps a traveller to customer details; used both for each passenger and for the third-party
     * payer.
     */
    protected CustomerDetails buildCustomerDetails(Traveller jaxbtraveller) {
        CustomerDetails cd = new CustomerDetails();
        // Converts between the two enums by name, so Enum.valueOf throws if the traveller's
        // category name has no match in AgeCategory.
        cd.setAgeCategory(AgeCategory.valueOf(jaxbtraveller.getAgeCategory().name()));
        cd.setName(jaxbtraveller.getName());
        cd.setEmailAddress(jaxbtraveller.getEmailAddress());
        cd.setTelephone(jaxbtraveller.getTelephone());
        cd.setDateOfBirth(jaxbtraveller.getDateOfBirth());
        // The address is set only when it has address lines, and its ID is then nulled on the
        // address the details hold.
        if (jaxbtraveller.getAddress().getAddressLines() != null) {

            cd.setAddress(jaxbtraveller.getAddress());
            cd.getAddress().setAddressId(null);
        }
        // A logged-in, non-guest member gets LoyaltySchemeDetails(false); anyone else gets
        // explicit loyalty data only when a membership number exists, and otherwise none.
        if (jaxbtraveller.isLoggedInMember() && !MemberSession.getInstance().isGuestLogin()) {

            cd.setLoyaltySchemeDetails(new LoyaltySchemeDetails(false));

        } else if (jaxbtraveller.getLoyaltyMembershipNumber() != null) {
            cd.setLoyaltySchemeDetails(new LoyaltySchemeDetails(jaxbtraveller.getLoyaltyMembershipNumber(),
                    jaxbtraveller.getLoyaltySchemeCode(),
                    jaxbtraveller.getLoyaltyTierCode(),
                    jaxbtraveller.getLoyaltySchemeName()));
        }
        return cd;
    }

    protected BookingPassenger buildBookingPassenger(Traveller travellerToFind, int nfsId) {
        BookingPassenger bookingPassenger = new BookingPassenger();

        bookingPassenger.setTravellerReference(travellerToFind.getTravellerReference());
        // The index passed in becomes the string passenger ID.
        bookingPassenger.setPassengerId(String.valueOf(nfsId));
        bookingPassenger.setPassengerType(travellerToFind.getPassengerType());
        bookingPassenger.setCustomerDetails(buildCustomerDetails(travellerToFind));
        bookingPassenger.setAssociatedInfant(travellerToFind.getAssociatedInfant());
        bookingPassenger.setPassengerType(travellerToFind.getPassengerType());

        return bookingPassenger;
    }

    /**
     * Leaves discountInformation null when the price quote has none; otherwise sends the quote's
     * discounts, with the selected total discount swapped in.
     */
    public void applyTotalDiscount() {

        if (BookingDataManager.getInstance().getPriceQuote().getDiscountInformation() != null) {

            DiscountInformation discountInformation = BookingDataManager.getInstance().getPriceQuote().getDiscountInformation();

            if (BookingDataManager.getInstance().hasTotalDiscount()) {

                TotalDiscount td = BookingDataManager.getInstance().getTotalDiscount();

                // Replace the matching discount with the selected one
                for (int i = 0; i < discountInformation.getTotalDiscounts().size(); i++) {

                    // Codes are compared ignoring case, and only the first match is replaced
                    // through the list that getTotalDiscounts returns; with no match the list is
                    // unchanged.
                    if (td.getDiscountCode().equalsIgnoreCase(((TotalDiscount) discountInformation.getTotalDiscounts().get(i)).getDiscountCode())) {
                        discountInformation.getTotalDiscounts().set(i, td);

                        break;
                    }
                }
            }
            this.discountInformation = discountInformation;
        }
    }
}
