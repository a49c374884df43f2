/*
 * Shared strings for the message factories. Most are the keys under which callers put entries into
 * the data maps read by buildBody, buildJsonBody, buildHeaders and similar methods, so caller and
 * factory must use the same constant for a value to be found. A few are compared as values
 * instead, such as the London city code checked in the lowest-price query. The factories in this
 * document refer to these constants unqualified.
 */
package com.ba.mobile.connect.messagefactory;

public interface MessageFactoryConstants {
    String MEMBERSHIP_COUNTRY = "membershipCountry";
    String BOOKING_REFERENCE = "bookingReference";
    /**
     * "firstName" and "lastName" are also the literal keys that
     * IssueBoardingPassNonECMessageFactory writes and reads, so the constants and those literals
     * reach the same entries.
     */
    String LOGIN_FIRST_NAME = "firstName";
    String LOGIN_LAST_NAME = "lastName";
    String LOGIN_USERNAME = "username";
    /**
     * An alias, so login and booking lookups both use the single "bookingReference" entry.
     */
    String LOGIN_BOOKING_REFERENCE = BOOKING_REFERENCE;
    String FLIGHT_ID = "flightId";
    String DEPARTURE_AIRPORT_CODE = "departureCityOrAirportCode";
    String ARRIVAL_AIRPORT_CODE = "arrivalCityOrAirportCode";
    String IS_RETURN = "isReturn";
    String DEPARTURE_DATE = "depatureDate";
    String RETURN_DATE = "returnDate";
    String NUMBER_OF_ADULT = "numberOfAdult";
    String NUMBER_OF_YOUNG_ADULT = "numberOfYoungAdult";
    String NUMBER_OF_CHILD = "numberOfChild";
    String NUMBER_OF_INFANT = "numberOfInfant";
    String SELECTED_CABIN = "selectedCabin";
    String CABIN_CODE = "cabinCode";
    /**
     * These check-in keys start with a capital letter, and map lookups are case-sensitive.
     * NewAcceptPassengerMessageFactory reads JOURNEY_ID, PASSENGER_FLIGHT_ID, FLIGHT_SEGMENT,
     * DIGITAL_SIGNATURE and PASSENGER_RECORD through these constants.
     */
    String JOURNEY_ID = "JourneyID";
    String PASSENGER_FLIGHT_ID = "PassengerFlightID";
    String FLIGHT_SEGMENT = "FlightSegment";
    String PASSENGER_RECORD = "PassengerRecord";
    String RSS_OBJECT = "RssObject";
    String DIGITAL_SIGNATURE = "DigitalSignature";
    String CUSTOMER_DETAILS_LIST = "CustomerDetailsList";
    String TICKET_NUMBER = "ticketNumber";
    String TICKET_TYPE = "ticketType";
    String PASSENGER_COUNT = "passengerCount";
    /**
     * Compared case-insensitively with the departure city in the lowest-price query to decide
     * whether the top-destinations arrival filter is added.
     */
    String CITY_CODE_LONDON = "LON";
    String CITY_NAME_LONDON = "London";
    String IS_NEW_CHECKIN_FLOW_ENABLED = "isNewCheckInFlowEnabled";
    String PASSENGER_DCS_INFO = "PassengerDCSInfo";
    String MARKETING_FLIGHT_NUMBER = "marketingFlightNumber";
    String TRAVEL_DOCUMENT_CHECK_REQUESTED = "travelDocumentCheckRequested";
    String EXPRESS_CHECKIN_REQUESTED = "ExpressCheckinRequested";
    String FIXED_DATE_INDICATOR = "fixedDateIndicator";
    String ELIGIBILITY_REQUESTED = "eligibilityRequested";
    String FF_NUMBER="ffNumber";
    String OPERATING_CARRIER_CODE="operatingCarrierCode";
    String TITLE="title";
    // start of the lowest price search
    String LOWEST_PRICE_REGION_CODE = "lowestPriceRegionCode";
    /**
     * These and LOWEST_PRICE_REGION_CODE are the keys LowestPricePerYearMessageFactory.buildBody
     * reads. The trip type is cast to TripType, and the other four values are cast to String.
     */
    String LOWEST_PRICE_DEPARTURE_CITY_CODE = "lowestPriceDepartureCityCode";
    String LOWEST_PRICE_TRIP_TYPE = "lowestPriceTripType";
    String LOWEST_PRICE_CABIN = "lowestPriceCabin";
    String LOWEST_PRICE_NUMBER_OF_NIGHTS = "lowestPriceNumberOfNights";
    // end of the lowest price search

    // start of the RewardFlights
    String REWARD_FLIGHTS_LOCATION_TYPE = "rewardFlightsLocationType";
    String FROM_LOCATION_CODE = "fromLocationCode";
    String TO_LOCATION_CODE = "toLocationCode";
    // end of the RewardFlights


    String HTTP_POST_PARAMETERS = "HttpPostParameters";
    String HTTP_HEADERS = "HttpHeaders";
    String IGNORE_CACHE = "ignoreCache";
    String AIRPORT = "AIRPORT";

    // start of the RTAD
    String RTAD_SOURCE = "source";
    String RTAD_START_TIME_RANGE = "startTimeRange";
    String RTAD_SOURCE_TRACKED_FLIGHT = "trackedFlight";
    String RTAD_SOURCE_NEXT_FLIGHT = "nextFlight";
    String RTAD_SCHEDULED_ARRIVAL_DATE = "scheduledArrivalDate";
    String RTAD_SCHEDULED_DEPARTURE_DATE = "scheduledDepartureDate";
    String RTAD_FLIGHT_NUMBER = "flightNumber";
    String RTAD_FROM_AIRPORT_CODE = "fromAirportCode";
    String RTAD_TO_AIRPORT_CODE = "toAirportCode";
    // end of the RTAD

    // Departures and arrivals
    String RTAD_DATE = "date";
    String RTAD_AIRPORT_OR_CITY = "cityOrAirport";
    String RTAD_ARRIVAL = "Arrivals";
    String RTAD_DEPARTURE = "Departures";
    String RTAD_END_TIME_RANGE ="endTimeRange" ;
    String RTAD_ARRIVAL_OR_DEPARTURE ="arrivalsOrDepartures" ;
    String RTAD_AIRPORT_OR_CITY_CODE ="airportOrCityCode" ;
}
