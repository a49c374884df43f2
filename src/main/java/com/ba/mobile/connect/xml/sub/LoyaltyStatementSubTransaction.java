package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One sub transaction inside LoyaltyStatementDetails. LoyaltyStatementTransaction.copyFrom reads
 * its getters.
 */
@Root(name="LoyaltyStatementSubTransaction", strict=false)
public class LoyaltyStatementSubTransaction {
    @Element(name="TransactionDate", required=false)
    protected String transactionDate;
    @Element(name="TransactionPostDate", required=false)
    protected String transactionPostDate;
    @Element(name="TransactionDescription", required=false)
    protected String transactionDescription;
    @Element(name="FlightNumber", required=false)
    protected String flightNumber;
    @Element(name="BookingReference", required=false)
    protected String bookingReference;
    /**
     * Miles and Points map to different amount types.
     */
    @Element(name="Miles", required=false)
    protected HistoricLoyaltyCurrencyAmount miles;
    @Element(name="Points", required=false)
    protected LoyaltyCurrencyAmount points;
    @Element(name="NumberOfDaysAndNights", required=false)
    protected String numberOfDaysAndNights;
    @Element(name="CabinBooked", required=false)
    protected String cabinBooked;
    @Element(name="CabinFlown", required=false)
    protected String cabinFlown;
    @Element(name="DepartureDetail", required=false)
    protected AirportDetail departureDetail;
    @Element(name="ArrivalDetail", required=false)
    protected AirportDetail arrivalDetail;
    @Element(name="CompanyLocation", required=false)
    protected String companyLocation;
    @Element(name="TrackingTypeAbbrevation", required=false)
    protected String trackingTypeAbbrevation;
    @Element(name="Comments", required=false)
    protected String comments;
    @Element(name="FamilyPassport", required=false)
    protected String familyPassport;
    /**
     * Optional like every element here, so both carrier getters may return null.
     */
    @Element(name="MarketingCarrier", required=false)
	protected CarrierDetail marketingCarrier;
	@Element(name="OperatingCarrier", required=false)
	protected CarrierDetail operatingCarrier;
	
	/**
     * Gets the value of the marketingCarrier property.
     * 
     * @return
     *     possible object is
     *     {@link CarrierDetail }
     *     
     */
    public CarrierDetail getMarketingCarrier() {
        return marketingCarrier;
    }

    /**
     * Gets the value of the operatingCarrier property.
     * 
     * @return
     *     possible object is
     *     {@link CarrierDetail }
     *     
     */
    public CarrierDetail getOperatingCarrier() {
        return operatingCarrier;
    }

    /**
     * Gets the value of the baseTransactionIndicator property.
     * 
     */
    public boolean isBaseTransactionIndicator() {
        // This is a primitive, so it is false when BaseTransactionIndicator is absent.
        return baseTransactionIndicator;
    }


    /**
     * Gets the value of the cabinBooked property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCabinBooked() {
        return cabinBooked;
    }

    /**
     * Gets the value of the cabinFlown property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCabinFlown() {
        return cabinFlown;
    }

    /**
     * Gets the value of the comments property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComments() {
        return comments;
    }

    /**
     * Gets the value of the companyLocation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompanyLocation() {
        return companyLocation;
    }

    /**
     * Gets the value of the transactionPostDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransactionPostDate() {
        return transactionPostDate;
    }

    /**
     * Gets the value of the transactionDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * Gets the value of the transactionDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransactionDescription() {
        return transactionDescription;
    }

    /**
     * Gets the value of the departureDetail property.
     * 
     * @return
     *     possible object is
     *     {@link AirportDetail }
     *     
     */
    public AirportDetail getDepartureDetail() {
        return departureDetail;
    }

    /**
     * Gets the value of the arrivalDetail property.
     * 
     * @return
     *     possible object is
     *     {@link AirportDetail }
     *     
     */
    public AirportDetail getArrivalDetail() {
        return arrivalDetail;
    }

    /**
     * Gets the value of the familyPassport property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFamilyPassport() {
        return familyPassport;
    }

	public String getFlightNumber() {
		return flightNumber;
	}

    /**
     * Gets the value of the ineligibleFlight property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getIneligibleFlight() {
        // This is a boxed Boolean, so it is null when IneligibleFlight is absent. copyFrom maps
        // that null to false.
        return ineligibleFlight;
    }

    /**
     * Gets the value of the miles property.
     * 
     * @return
     *     possible object is
     *     {@link HistoricLoyaltyCurrencyAmount }
     *     
     */
    public HistoricLoyaltyCurrencyAmount getMiles() {
        // Null when the Miles element is absent.
        return miles;
    }

    /**
     * Gets the value of the points property.
     * 
     * @return
     *     possible object is
     *     {@link LoyaltyCurrencyAmount }
     *     
     */
    public LoyaltyCurrencyAmount getPoints() {
        return points;
    }

    /**
     * Gets the value of the numberOfDaysAndNights property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberOfDaysAndNights() {
        return numberOfDaysAndNights;
    }

    /**
     * Gets the value of the bookingReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBookingReference() {
        return bookingReference;
    }

    /**
     * These fields sit after the getters. Their annotations still apply wherever the fields are
     * declared.
     */
    @Element(name="BaseTransactionIndicator", required=false)
    protected boolean baseTransactionIndicator;
    /**
     * This stays a boxed Boolean so that an absent element can be told apart from false.
     */
    @Element(name="IneligibleFlight", required=false)
    protected Boolean ineligibleFlight;

	public String getTrackingTypeAbbrevation() {
		return trackingTypeAbbrevation;
	}
}
