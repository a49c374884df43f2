/*
 * Shared body for upgrade requests, filled from process-wide singletons by populateDefaults, which
 * both subclasses call first in their constructors. The PricingInformation and
 * SelectedFlightSegment here are the imported createbooking and selling classes, not the
 * same-named upgrade-package ones.
 */
package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.nfs.createbooking.PricingInformation;
import com.ba.mobile.selling.common.model.network.SelectedFlightSegment;

import java.util.List;

import unnamed.BookingDataModel;
import unnamed.BookingSession;
import unnamed.SessionManager;

public class UpgradeBaseRequest {
    public String billingAddressCountry;
    public List<BookingPassenger> bookingPassengers;
    public BookingReference bookingReference;
    public String countryOfResidence;
    public PricingInformation pricingInformation;
    public List<SelectedFlightSegment> selectedFlightSegments;
    public boolean thirdPartyBooking;
    public CustomerDetails thirdPartyPayer;

    /**
     * Each call reads the session again, so a later call overwrites every field with the current
     * session state.
     */
    public void populateDefaults() {
        this.bookingReference = SessionManager.getInstance().getBookingReference();
        boolean thirdParty = SessionManager.getInstance().isThirdPartyBooking();
        this.thirdPartyBooking = thirdParty;
        // The payer is read only for a third-party booking; otherwise it keeps its prior value,
        // null on a new object.
        if (thirdParty) {
            this.thirdPartyPayer = SessionManager.getInstance().getThirdPartyPayer();
        }
        this.countryOfResidence = BookingDataModel.getInstance().getCountryOfResidence();
        this.billingAddressCountry = BookingSession.getInstance().getBillingCountryCode();
        this.bookingPassengers = SessionManager.getInstance().getBookingPassengers();
        this.pricingInformation = SessionManager.getInstance().getPricingInformation();
        this.selectedFlightSegments = SessionManager.getInstance().getSelectedFlightSegments();
    }
}
