/*
 * populateRequest copies the point of sale, countries, transaction time and passenger counts from
 * the session singletons. It then calls populateFlightDetails, populateBookingPassengers and
 * applyDiscount, in that order. Each step reads singleton state directly and dereferences the
 * quote response, passenger counts and outbound search result without null checks, so that state
 * must be in place first.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.common.model.shared.BaClubTier;
import com.ba.mobile.connect.json.nfs.createbooking.PricingInformation;
import com.ba.mobile.connect.json.nfs.customerdetails.CustomerDetails;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.selling.common.model.network.DiscountInformation;
import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice;
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerCount;
import com.ba.mobile.selling.voucher.model.network.PassengerType;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AccountSummary;
import unnamed.AvailabilitySession;
import unnamed.BookingDataModel;
import unnamed.BookingSession;
import unnamed.FareQuoteState;
import unnamed.FlightSelection;
import unnamed.FlightSelectionModel;
import unnamed.LoyaltyAccount;
import unnamed.LoyaltyCredentials;
import unnamed.Passenger;
import unnamed.Rate;
import unnamed.SearchParams;
import unnamed.SelectedFlightDetails;
import unnamed.UpgradeOption;

/**
 * Shared booking request body, filled from the booking, fare quote and flight-selection
 * singletons by populateRequest.
 */
public abstract class NFSBaseRequest
{

	protected PointOfSale pointOfSale;
	protected String countryOfResidence;
	protected String billingAddressCountry;
	protected String transactionDateTime;
	protected PricingInformation pricingInformation;
	protected PassengerCount passengerCount;
	protected String sellingEngine;
	protected boolean thirdPartyBooking;
	protected CustomerDetails thirdPartyPayer;
	protected List< BookingPassenger > bookingPassengers;
	protected List< SelectedFlightDetails > selectedFlightDetails;
	protected List< PassengerTypePrice > passengerTypeTicketValue;
	protected DiscountInformation discountInformation;

	public NFSBaseRequest()
	{
	}

	public void populateRequest( int requestType )
	{
		sellingEngine = FlightSelectionModel.getInstance( false ).getSellingEngine();

		BookingDataModel bookDataModel = BookingDataModel.getInstance();
		pointOfSale = bookDataModel.getPointOfSale();

		countryOfResidence = bookDataModel.getCountryOfResidence();
		billingAddressCountry = BookingSession.getInstance().getBillingCountryCode();
		transactionDateTime = FareQuoteState.getInstance().getQuoteResponse().getTransactionDateTime();


		// Only requestType 0 passes true to PricingInformation; the same requestType is also
		// forwarded to each SelectedFlightDetails.
		pricingInformation = new PricingInformation( requestType == 0 );

		SearchParams searchCriteria = FareQuoteState.getInstance().getPassengerCounts();
		passengerCount = new PassengerCount( searchCriteria.getAdultCount(), searchCriteria.getChildCount(),
				searchCriteria.getInfantCount(), searchCriteria.getYouthCount() );

		thirdPartyBooking = bookDataModel.isThirdPartyBooking();

		// thirdPartyPayer is set only for third-party bookings; otherwise it keeps its previous
		// value, which is null on a fresh instance.
		if( thirdPartyBooking )
		{
			thirdPartyPayer = createCustomerDetails( bookDataModel.getThirdPartyPayer() );
		}
		populateFlightDetails( requestType );
		populateBookingPassengers();
		applyDiscount();

	}

	/**
	 * When the quote has discount information, the first rate whose code matches the selected
	 * rate's code, ignoring case, is replaced by the selected rate. For example, with quote rates
	 * ABC and DEF and a selected rate abc, index 0 becomes the selected rate. Without discount
	 * information, discountInformation is left unchanged.
	 */
	public void applyDiscount()
	{
		if( null != FareQuoteState.getInstance().getQuoteResponse().getDiscountInformation() )
		{
			DiscountInformation appliedDiscount = FareQuoteState.getInstance().getQuoteResponse().getDiscountInformation();

			if( BookingDataModel.getInstance().hasSelectedRate() )
			{
				Rate rateDataModel = BookingDataModel.getInstance().getSelectedRate();
				for( int i = 0; i < appliedDiscount.getRates().size(); i++ )
				{
					if( rateDataModel.getCode().equalsIgnoreCase( appliedDiscount.getRates().get( i ).getCode() ) )
					{
						appliedDiscount.getRates().set( i, rateDataModel );
						break;
					}
				}
			}

			discountInformation = appliedDiscount;
		}
	}

	/**
	 * The outbound leg is always added first. An inbound leg is added second only when a return
	 * date exists and the inbound session has a search result, so a one-way trip gives a
	 * one-element list. Both legs share the upgrade option from the search criteria.
	 */
	public void populateFlightDetails( int requestType )
	{
		selectedFlightDetails = new ArrayList<>();
		FlightSelection outboundFlight = AvailabilitySession.getSession( false ).getSearchResult();

		UpgradeOption upgrade = BookingDataModel.getInstance().getSearchCriteria().getUpgradeOption();

		SelectedFlightDetails flightDetails = new SelectedFlightDetails( true, requestType,
				outboundFlight.getFareDetails().getFareCode(), outboundFlight.getFareDetails().getFareFamily(),
				outboundFlight.getFlightOrderLine().getSegments(), upgrade );

		selectedFlightDetails.add( flightDetails );

		FlightSelection inboundFlight = AvailabilitySession.getSession( true ).getSearchResult();

		if( FareQuoteState.getInstance().getPassengerCounts().getReturnDate() != null && inboundFlight != null )
		{
			flightDetails = new SelectedFlightDetails( false, requestType,
					inboundFlight.getFareDetails().getFareCode(), inboundFlight.getFareDetails().getFareFamily(),
					inboundFlight.getFlightOrderLine().getSegments(), upgrade );

			selectedFlightDetails.add( flightDetails );
		}
	}

	/**
	 * Builds one entry per passenger returned by getPassengers(true, true, true) and uses the list
	 * index as the passenger ID, so the IDs are 0, 1, 2 and so on, in list order. The list is
	 * fetched again on each pass of the loop.
	 */
	public final void populateBookingPassengers()
	{
		bookingPassengers = new ArrayList<>();
		boolean includedLead = false;
		int firstAdult = -1;


		int i = 0;
		for( i = 0; i < BookingDataModel.getInstance().getPassengers( true, true, true ).size(); i++ )
		{
			Passenger passenger = BookingDataModel.getInstance().getPassengers( true, true, true ).get( i );

			BookingPassenger bookingPassenger = createPassenger( passenger, i );
			bookingPassengers.add( bookingPassenger );

			if( passenger.isLeadPassenger() )
			{
				includedLead = true;
			}

			// firstAdult is recorded only while no lead has been seen, and it is used only if no
			// lead turns up at all. For example, types CHILD, ADULT, ADULT with no lead give
			// firstAdult 1, so the second passenger becomes lead.
			if( !includedLead && firstAdult == -1 )
			{
				if( passenger.getPassengerType() == PassengerTypeLegacy.ADULT )
				{
					firstAdult = i;
				}
			}
		}

		// Without an explicit lead passenger, the first adult becomes the lead
		if( !includedLead && firstAdult > -1 )
		{
			// When there is no adult, firstAdult stays -1 and no entry is marked as lead.
			bookingPassengers.get( firstAdult ).leadPassenger = true;
		}
	}

	/**
	 * passengerID is the passenger's position in the list, turned into its decimal string.
	 */
	public final BookingPassenger createPassenger( Passenger passenger, int passengerID )
	{
		BookingPassenger bookingPassenger = new BookingPassenger();
		bookingPassenger.setPayer( passenger.isPayer() );
		bookingPassenger.setPassengerID( String.valueOf( passengerID ) );
		bookingPassenger.setSaveAsTravelCompanion( passenger.isSaveAsTravelCompanion() );

		bookingPassenger.setCustomerDetails( createCustomerDetails( passenger ) );
		bookingPassenger.setLeadPassenger( passenger.isLeadPassenger() );

		return bookingPassenger;
	}

	public final CustomerDetails createCustomerDetails( Passenger passenger )
	{
		CustomerDetails customerDetails = new CustomerDetails();

		// The legacy passenger type is mapped to the network PassengerType by enum name; valueOf
		// throws IllegalArgumentException if a legacy name has no matching constant.
		customerDetails.setPassengerType( PassengerType.valueOf( passenger.getPassengerType().name() ) );

		customerDetails.setTitle( passenger.getTitle() );
		customerDetails.setFirstName( passenger.getFirstName() );
		customerDetails.setSurname( passenger.getSurname() );
		customerDetails.setDateOfBirth( passenger.getDateOfBirth() );

		// Contact info is copied only when it has an address, and its reference is then cleared.
		if( passenger.getContactInfo().getAddress() != null )
		{
			customerDetails.setContactInfo( passenger.getContactInfo() );
			customerDetails.getContactInfo().setReference( null );
		}

		// A logged-in user without a restricted account gets credentials built from the account.
		// Any other passenger gets credentials from their own loyalty account, or none if they
		// have no loyalty account.
		if( passenger.isLoggedInUser() && !AccountSummary.getInstance().isRestrictedAccount() )
		{
			LoyaltyCredentials myCustomerCredentials = buildCredentials( false );
			customerDetails.setLoyaltyCredentials( myCustomerCredentials );
		}
		else
		{
			if( passenger.getLoyaltyAccount() != null )
			{
				customerDetails.setLoyaltyCredentials( new LoyaltyCredentials( passenger.getLoyaltyAccount(), passenger.getMembershipNumber(), passenger.getClubTier(), passenger.getClubAffiliation() ) );
			}
		}

		return customerDetails;
	}

	/**
	 * Returns empty LoyaltyCredentials when nobody is logged in. Otherwise it uses the alternate
	 * account number if the account uses one, or the main number if not, with AVIOS currency, and
	 * sends the membership number as the user name.
	 */
	public LoyaltyCredentials buildCredentials( boolean isAvios )
	{

		AccountSummary myAcct = AccountSummary.getInstance();

		if( myAcct.isLoggedIn() )
		{
			LoyaltyAccount loyaltyAccount = new LoyaltyAccount(
					( myAcct.usesAlternateAccount() ? myAcct.getAlternateAccountNumber() : myAcct.getAccountNumber() ), LoyaltyCurrency.AVIOS );
			String userName = myAcct.getMembershipNumber();

			// Populate the credentials object based on the logged in or not logged in state of the customer
			{

				// The club tier is sent unless it is null or PREM; in either of those cases null
				// is sent.
				BaClubTier clubTier = AccountManager.getInstance().getBaClubTier2() != null && !AccountManager.getInstance().getBaClubTier2().equals( BaClubTier.PREM ) ? AccountManager.getInstance().getBaClubTier2()
						: null;

				BAEnrolmentProgrammes clubAffiliation = null;
				String partnerCode = null;
				BookingDataModel bookingDataModel = BookingDataModel.getInstance();
				// The booking's loyalty programme supplies the affiliation and partner code;
				// without one, EXECUTIVE_CLUB and partner code "BA" are used. When isAvios is
				// true, the partner code stays null in both cases.
				if( bookingDataModel.getLoyaltyProgramme() != null )
				{
					clubAffiliation = bookingDataModel.getLoyaltyProgramme().getClubAffiliation();
					if( !isAvios )
					{
						partnerCode = bookingDataModel.getLoyaltyProgramme().getPartnerCode();
					}
				}
				else
				{
					clubAffiliation = BAEnrolmentProgrammes.EXECUTIVE_CLUB;
					if( !isAvios )
					{
						partnerCode = "BA";
					}
				}

				// Return the details object based on the anonymous or logged in state
				return new LoyaltyCredentials( loyaltyAccount,
						userName, clubTier, clubAffiliation, partnerCode );
			}

		}
		else
		{
			return new LoyaltyCredentials();
		}
	}

}
