package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.ExceptionLogger;

/**
 * One loyalty statement transaction. copyFrom can fill it from a sub transaction, which also sets
 * isSub.
 */
@Root(name="LoyaltyStatementTransaction", strict=false)
public class LoyaltyStatementTransaction {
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
    @Element(name="MarketingCarrier", required=false)
	protected CarrierDetail marketingCarrier;
	@Element(name="OperatingCarrier", required=false)
	protected CarrierDetail operatingCarrier;
	
	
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
     * Gets the value of the flightNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFlightNumber() {
        return flightNumber;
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
     * False for a transaction parsed directly. Only copyFrom sets it to true.
     */
    private boolean isSub = false;
    @Element(name="BaseTransactionIndicator", required=false)
    protected boolean baseTransactionIndicator;
    /**
     * This is a primitive here, unlike the boxed field in LoyaltyStatementSubTransaction, so
     * absent means false.
     */
    @Element(name="IneligibleFlight", required=false)
    protected boolean ineligibleFlight;

    public boolean isSub() {
    	return isSub;
    }
    
    /**
     * Used to copy the attributes from an aggregate object.
     * 
     * @param sub
     */
    public void copyFrom(LoyaltyStatementSubTransaction sub) {
    	// A null sub leaves this object untouched and isSub false.
    	if(sub == null) return;
    	try {
	    	// isSub is set first, so it stays true even if a later copy step throws.
	    	this.isSub = true;
	    	
	    	// Every field is overwritten, including with nulls from sub, so nothing from the
	    	// earlier state is kept.
	    	marketingCarrier = sub.getMarketingCarrier();
	    	operatingCarrier = sub.getOperatingCarrier();
	    	baseTransactionIndicator = sub.isBaseTransactionIndicator();
	    	cabinBooked = sub.getCabinBooked();
	    	cabinFlown = sub.getCabinFlown();
	    	comments = sub.getComments();
	    	companyLocation = sub.getCompanyLocation();
	    	transactionPostDate = sub.getTransactionPostDate();
	    	transactionDate = sub.getTransactionDate();
	    	transactionDescription = sub.getTransactionDescription();
	    	departureDetail = sub.getDepartureDetail();
	    	arrivalDetail = sub.getArrivalDetail();
	    	familyPassport = sub.getFamilyPassport();
	    	flightNumber = sub.getFlightNumber();
	    	// a missing IneligibleFlight element counts as false
	    	ineligibleFlight = Boolean.TRUE.equals(sub.getIneligibleFlight());
	    	miles = sub.getMiles();
	    	points = sub.getPoints();
	    	numberOfDaysAndNights = sub.getNumberOfDaysAndNights();
	    	bookingReference = sub.getBookingReference();
	    	trackingTypeAbbrevation = sub.getTrackingTypeAbbrevation();
    	}
    	catch(Exception e) {
    		ExceptionLogger.log(e);
    	}
    }
    
    private boolean isFirstOfMonth = false;
    
}
