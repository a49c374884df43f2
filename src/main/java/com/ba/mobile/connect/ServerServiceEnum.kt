/*
 * Catalogues each server call the app makes as one enum constant that bundles what a request
 * needs: a service name, the names of its required parameters, an endpoint (held as a private
 * UrlEnum entry and read back through url), an optional demo-mode file, the message factory that
 * builds the request, the parser that reads the response, a refresh window in minutes and a read
 * timeout in milliseconds. Every constant is built once, when the enum class is first used. So
 * each factory and parser instance written here is shared by every request made through that
 * constant, and every ResourceHelper lookup runs at that moment. The mutable members are
 * stubbedResponse and demoDemoFileName, both var and visible to every caller of the constant.
 */
package com.ba.mobile.connect

import com.ba.mobile.connect.messagefactory.AcceptPassengerMessageFactory
import com.ba.mobile.connect.messagefactory.NewAcceptPassengerMessageFactory
import com.ba.mobile.connect.messagefactory.AddBookingMessageFactory
import com.ba.mobile.connect.messagefactory.AddFFNumberMessageFactory
import com.ba.mobile.connect.messagefactory.RssMessageFactory
import com.ba.mobile.connect.messagefactory.AuthGetAllPaxOnBookingMessageFactory
import com.ba.mobile.connect.messagefactory.AuthGetBookingMessageFactory
import com.ba.mobile.connect.messagefactory.AuthGetBookingsMessageFactory
import com.ba.mobile.connect.messagefactory.AuthGetNextXBookingsMessageFactory
import com.ba.mobile.connect.messagefactory.BrandAttributesMessageFactory
import com.ba.mobile.connect.messagefactory.CabinHelperMessageFactory
import com.ba.mobile.connect.messagefactory.CheckApplicabilityOnlineCheckinMessageFactory
import com.ba.mobile.connect.messagefactory.CreateBookingMessageFactory
import com.ba.mobile.connect.messagefactory.CreateUpgradeMessageFactory
import com.ba.mobile.connect.messagefactory.DatafileDownloadMessageFactory
import com.ba.mobile.connect.messagefactory.GetCalendarAndFlightAvailabilityMessageFactory
import com.ba.mobile.connect.messagefactory.GetCustomerDetailsMessageFactory
import com.ba.mobile.connect.messagefactory.GetIFEContentMessageFactory
import com.ba.mobile.connect.messagefactory.GetPaidSeatAvailabilityMessageFactory
import com.ba.mobile.connect.messagefactory.GetPaymentOptionsMessageFactory
import com.ba.mobile.connect.messagefactory.GetPriceQuoteMessageFactory
import com.ba.mobile.connect.messagefactory.GetUpgradePaymentOptionsMessageFactory
import com.ba.mobile.connect.messagefactory.GetRewardFlightsAvailabilityMessageFactory
import com.ba.mobile.connect.messagefactory.GetRewardFlightsLocationsMessageFactory
import com.ba.mobile.connect.messagefactory.GetUpgradeApplicabilityMessageFactory
import com.ba.mobile.connect.messagefactory.GetUpgradeIncrementalPriceMessageFactory
import com.ba.mobile.connect.messagefactory.GetUpgradeOfferMessageFactory
import com.ba.mobile.connect.messagefactory.IssueBoardingPassECMessageFactory
import com.ba.mobile.connect.messagefactory.IssueBoardingPassNonECMessageFactory
import com.ba.mobile.connect.messagefactory.LowestPricePerYearMessageFactory
import com.ba.mobile.connect.messagefactory.AuthGetLoyaltyStatementMessageFactory
import com.ba.mobile.connect.messagefactory.MembershipBarcodeMessageFactory
import com.ba.mobile.connect.messagefactory.OutageMessagesMessageFactory
import com.ba.mobile.connect.messagefactory.RtadRetrieveFlightsByLocationMessageFactory
import com.ba.mobile.connect.messagefactory.RtadSearchByFlightMessageFactory
import com.ba.mobile.connect.messagefactory.RtadSearchByRouteMessageFactory
import com.ba.mobile.connect.messagefactory.SolpDataDownloadMessageFactory
import com.ba.mobile.connect.messagefactory.TopDestinationsMessageFactory
import com.ba.mobile.connect.parser.AddBookingParser
import com.ba.mobile.connect.parser.AddFFNumberParser
import com.ba.mobile.connect.parser.RssParser
import com.ba.mobile.connect.parser.AuthGetAllPaxOnBookingParser
import com.ba.mobile.connect.parser.AuthGetLoyaltyStatementParser
import com.ba.mobile.connect.parser.AuthGetBookingParser
import com.ba.mobile.connect.parser.AuthGetBookingsParser
import com.ba.mobile.connect.parser.DatafileDownloadParser
import com.ba.mobile.connect.parser.GetAccuWeatherDataParser
import com.ba.mobile.connect.parser.GetPaidSeatAvailabilityParser
import com.ba.mobile.connect.parser.GetUpgradeApplicabilityParser
import com.ba.mobile.connect.parser.GetUpgradeIncrementalPriceParser
import com.ba.mobile.connect.parser.GetUpgradeOfferParser
import com.ba.mobile.connect.parser.IfeContentParser
import com.ba.mobile.connect.parser.IssueBoardingPassECParser
import com.ba.mobile.connect.parser.IssueBoardingPassNonECParser
import com.ba.mobile.connect.parser.JsonParser
import com.ba.mobile.connect.parser.LowestPriceParser
import com.ba.mobile.connect.parser.NFSResponseParser
import com.ba.mobile.connect.parser.RtadResponseParser
import com.ba.mobile.connect.parser.TextFileDownloadParser
import com.ba.mobile.connect.parser.TopDestinationsParser
import com.ba.mobile.enums.UrlEnum
import unnamed.ListHelper
import unnamed.RefreshRateDefaults
import unnamed.ResourceHelper
import unnamed.R_integer
import unnamed.R_integer_timeout
import unnamed.SingletonListHelper

/**
 * @param serviceName Webservice soap or REST api name.
 * @param requiredParameters the list of parameters required for the service to perform properly.
 * @param urlEnum The url of the webservice.
 * @param demoDemoFileName The name of the file used by Demo Mode.
 * @param messageFactory The message factory for the service.
 * @param parser The parser for the service's response.
 * @param refreshRate The maximum time in minutes that the current response for the service is valid for.
 * @param readTimeoutInMillis The time to wait before cancelling a network request and raising a timeout error.
 */
enum class ServerServiceEnum constructor(val serviceName: String, val requiredParameters: List<String>,
                                         private val urlEnum: UrlEnum, var demoDemoFileName: String?,
                                         val messageFactory: ServerMessageFactoryImpl?,
                                         val parser: ServerParserImpl?, val refreshRate: Int,
                                         val readTimeoutInMillis: Int) {



    /**
     * The only constant whose required list comes from SingletonListHelper.create rather than
     * ListHelper, built from the single name bookingReference. The refresh rate is a literal 0, so
     * by the meaning documented on refreshRate no response stays valid, and AddBookingData.xml is
     * the file named for demo mode.
     */
    ADD_BOOKING("SetUniversalCustomerIDInformationV1", SingletonListHelper.create("bookingReference"),
                UrlEnum.ADD_BOOKING, "AddBookingData.xml", AddBookingMessageFactory(), AddBookingParser(), 0,
                ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * Search by airport or city over a time window. The four required names are the code, the
     * start and end of the range, and the arrivals-or-departures choice. It uses the CAP2V2_RTAD
     * endpoint and the RtadResponseParser type, as do the five entries that follow.
     * demoDemoFileName starts as null, and the refresh window is read from
     * refresh_next_flight_rtad_minutes.
     */
    RTAD_RETRIEVE_FLIGHTS_BY_LOCATION("Rtad_search_by_airport", ListHelper.of("airportOrCityCode",
                                      "startTimeRange", "endTimeRange", "arrivalsOrDepartures"),
                                       UrlEnum.CAP2V2_RTAD_ENDPOINT, null, RtadRetrieveFlightsByLocationMessageFactory(),
                                       RtadResponseParser(),
                                       ResourceHelper.getIntResource(R_integer.refresh_next_flight_rtad_minutes),
                                       ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * Has the same endpoint, factory type, parser type, refresh resource and timeout as the two
     * entries that follow; only serviceName differs among these three. Anything that tells them
     * apart must use that name or the constant itself. Each constant still constructs its own
     * factory and parser instance.
     */
    RTAD_RETRIEVE_FLIGHTS_BY_NUMBER("Rtad_search_by_flight", ListHelper.of("date", "flightNumber",
                                    "arrivalsOrDepartures"), UrlEnum.CAP2V2_RTAD_ENDPOINT, null,
                                     RtadSearchByFlightMessageFactory(),
                                     RtadResponseParser(),
                                     ResourceHelper.getIntResource(R_integer.refresh_next_flight_rtad_minutes),
                                     ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * Kept as a separate constant from RTAD_RETRIEVE_FLIGHTS_BY_NUMBER despite identical settings.
     * Merging the two would give both callers one serviceName and one shared stubbedResponse.
     */
    RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT("Rtad_for_flight", ListHelper.of("date", "flightNumber",
                                      "arrivalsOrDepartures"), UrlEnum.CAP2V2_RTAD_ENDPOINT, null,
                                       RtadSearchByFlightMessageFactory(),
                                       RtadResponseParser(),
                                       ResourceHelper.getIntResource(R_integer.refresh_next_flight_rtad_minutes),
                                       ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * The next-flight variant. With settings identical to the two entries above, it also reads its
     * refresh window from refresh_next_flight_rtad_minutes, so changing that resource changes all
     * of them at once.
     */
    RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT("Rtad_for_next_flight", ListHelper.of("date", "flightNumber",
                                        "arrivalsOrDepartures"), UrlEnum.CAP2V2_RTAD_ENDPOINT, null,
                                        RtadSearchByFlightMessageFactory(),
                                        RtadResponseParser(),
                                        ResourceHelper.getIntResource(R_integer.refresh_next_flight_rtad_minutes),
                                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),



    /**
     * Differs from the by-number entries above only in serviceName and in reading its refresh
     * window from refresh_next_tracked_flight_rtad_minutes. That lets the tracked flight's data be
     * given its own validity period without touching the others.
     */
    RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT("Rtad_for_next_tracked_flight", ListHelper.of("date", "flightNumber",
                                        "arrivalsOrDepartures"), UrlEnum.CAP2V2_RTAD_ENDPOINT, null,
                                        RtadSearchByFlightMessageFactory(),
                                        RtadResponseParser(),
                                        ResourceHelper.getIntResource(R_integer.refresh_next_tracked_flight_rtad_minutes),
                                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * The route search needs from and to airport codes, a date and the direction. Unlike the other
     * RTAD entries, its refresh rate is a literal 0 rather than a resource value, so its results
     * get no validity window.
     */
    RTAD_RETRIEVE_FLIGHTS_BY_ROUTE("Rtad_search_by_route", ListHelper.of("fromAirportCode", "toAirportCode",
                                   "date", "arrivalsOrDepartures"), UrlEnum.CAP2V2_RTAD_ENDPOINT, null,
                                    RtadSearchByRouteMessageFactory(),
                                    RtadResponseParser(), 0,
                                    ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),
    /**
     * Takes username and password as required names. Refresh comes from
     * RefreshRateDefaults.defaultRate(), and the read timeout comes from the resource named for 65
     * seconds rather than the 35-second one most entries use.
     */
    GET_BOOKINGS("authenticateAndGetUpcomingFlightsV2", ListHelper.of("username", "password"),
                 UrlEnum.GET_BOOKINGS, "ECBookingData.xml", AuthGetBookingsMessageFactory(),
                 AuthGetBookingsParser(),
                 RefreshRateDefaults.defaultRate(),
                 ResourceHelper.getIntResource(R_integer.server_read_timeout_milliseconds_65_seconds)),

    /**
     * Shares UrlEnum.GET_BOOKINGS, the ECBookingData.xml demo file, the parser type and both
     * timings with GET_BOOKINGS. It requires AccessToken instead of username and password, and it
     * builds its request with AuthGetNextXBookingsMessageFactory.
     */
    GET_NEXTX_BOOKINGS("authenticateAndGetUpcomingFlightsV2_nextX", ListHelper.of("AccessToken"),
                 UrlEnum.GET_BOOKINGS, "ECBookingData.xml", AuthGetNextXBookingsMessageFactory(),
                 AuthGetBookingsParser(),
                 RefreshRateDefaults.defaultRate(),
                 ResourceHelper.getIntResource(R_integer.server_read_timeout_milliseconds_65_seconds)),

    /**
     * A single-booking lookup keyed by bookingReference, firstName and lastName. It uses the
     * default refresh rate like the two entries above, but its timeout comes from the resource
     * named for 35 seconds rather than 65.
     */
    GET_BOOKING("authenticateAndGetBooking", ListHelper.of("bookingReference", "firstName", "lastName"),
                UrlEnum.GET_BOOKING, "SingleBookingData.xml", AuthGetBookingMessageFactory(),
                AuthGetBookingParser(), RefreshRateDefaults.defaultRate(),
                ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),
    /**
     * The next-flight variant of GET_UPGRADE_APPLICABILITY, with the same endpoint, demo file,
     * factory and parser types and refresh resource. Its read timeout comes from the resource
     * named for 35 seconds, while the plain entry uses the one named for 45 seconds.
     */
    GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT("getMobileUpgradeApplicabilityAndPriceV2_nextFlight", ListHelper.of("bookingReference",
                                            "firstName", "lastName"),
                                           UrlEnum.GET_UPGRADE, "UpgradeOfferData.xml",
                                           GetUpgradeApplicabilityMessageFactory(),
                                           GetUpgradeApplicabilityParser(),
                                           ResourceHelper.getIntResource(R_integer.refresh_next_flight_upgrade_minutes),
                                           ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Shares refresh_next_flight_upgrade_minutes with the next-flight variant above, so changing
     * that resource changes the refresh window of both entries.
     */
    GET_UPGRADE_APPLICABILITY("getMobileUpgradeApplicabilityAndPriceV2", ListHelper.of("bookingReference",
                               "firstName", "lastName"),
                               UrlEnum.GET_UPGRADE,
                               "UpgradeOfferData.xml",
                               GetUpgradeApplicabilityMessageFactory(),
                               GetUpgradeApplicabilityParser(),
                               ResourceHelper.getIntResource(R_integer.refresh_next_flight_upgrade_minutes),
                               ResourceHelper.getIntResource(R_integer.server_read_timeout_milliseconds_45_seconds)),

    /**
     * The older upgrade flow: the offer for the chosen segments, then the price of the chosen
     * offers. Neither response is kept (refresh rate 0).
     */
    GET_UPGRADE_OFFER_DETAILS("getMobileUpgradeOfferDetails", ListHelper.of("bookingReference", "firstName", "lastName"),
                              UrlEnum.GET_UPGRADE_OFFER, null,
                              GetUpgradeOfferMessageFactory(), GetUpgradeOfferParser(), 0,
                              ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Requires the same three booking names as the offer-details entry. Like it, it has no demo
     * file and a literal 0 refresh rate, and it reads its timeout from the resource named for 35
     * seconds.
     */
    GET_UPGRADE_INCREMENTAL_PRICE("getMobileUpgradeIncrementalPrice", ListHelper.of("bookingReference", "firstName", "lastName"),
                                  UrlEnum.GET_UPGRADE_INCREMENTAL_PRICE, null,
                                  GetUpgradeIncrementalPriceMessageFactory(), GetUpgradeIncrementalPriceParser(), 0,
                                  ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Four required names, title included. This next-flight variant uses the timeout resource
     * named for 45 seconds, while GET_PAID_SEAT_AVAILABILITY below uses the one named for 35
     * seconds, the reverse of the upgrade-applicability pair.
     */
    GET_PAID_SEAT_AVAILABILITY_NEXT_FLIGHT("getMobilePaidSeatAvailability_nextFlight", ListHelper.of("bookingReference", "title",
                                            "firstName", "lastName"),
                                            UrlEnum.GET_PAID_SEAT,
                                            "PaidSeatingData.xml",
                                            GetPaidSeatAvailabilityMessageFactory(),
                                            GetPaidSeatAvailabilityParser(),
                                            ResourceHelper.getIntResource(R_integer.refresh_next_flight_seat_availability_minutes),
                                            ResourceHelper.getIntResource(R_integer.server_read_timeout_milliseconds_45_seconds)),


    /**
     * Otherwise identical to the next-flight entry above: the same endpoint, PaidSeatingData.xml
     * demo file, factory and parser types, and refresh_next_flight_seat_availability_minutes
     * refresh resource.
     */
    GET_PAID_SEAT_AVAILABILITY("getMobilePaidSeatAvailability", ListHelper.of("bookingReference", "title",
                                "firstName", "lastName"),
                                UrlEnum.GET_PAID_SEAT,
                                "PaidSeatingData.xml",
                                GetPaidSeatAvailabilityMessageFactory(),
                                GetPaidSeatAvailabilityParser(),
                                ResourceHelper.getIntResource(R_integer.refresh_next_flight_seat_availability_minutes),
                                ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * No required parameter names and no demo file. The response goes to the generic JsonParser,
     * and the refresh window is read from the refresh_membership_barcodes resource.
     */
    MEMBERSHIP_BARCODES("membershipbarcodes", ListHelper.empty(),
                        UrlEnum.GET_BARCODE,
                        null,
                        MembershipBarcodeMessageFactory(),
                        JsonParser(),
                        ResourceHelper.getIntResource(R_integer.refresh_membership_barcodes),
                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /** The loyalty statement's recent transactions, for the signed-in member's access token. */
    ACCOUNT_TRANSACTIONS("authenticateAndGetLoyaltyStatement", ListHelper.empty(),
                         UrlEnum.ACCOUNT_TRANSACTIONS, null, AuthGetLoyaltyStatementMessageFactory(),
                         AuthGetLoyaltyStatementParser(), 0,
                         ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * Needs bookingReference, firstName and lastName plus ffNumber. The endpoint comes from
     * UrlEnum.ADD_EC_NUMBER, the serviceName string is used exactly as written, and the refresh
     * rate is 0.
     */
    ADD_FF_NUMBER("SetBookingFrequentFlyerInformationResponse", ListHelper.of("bookingReference",
                  "firstName", "lastName", "ffNumber"),
                   UrlEnum.ADD_EC_NUMBER, null, AddFFNumberMessageFactory(), AddFFNumberParser(), 0,
                   ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * The signed-in member's recent searches (the older recent searches page), at most
     * MaximumSearchesInResponse of them.
     */
    RSS_RETRIEVE_DATA("retrieveSearches", ListHelper.of("MaximumSearchesInResponse"),
                      UrlEnum.RSS_RETRIEVE_DATA, null, RssMessageFactory(), RssParser(),
                      RefreshRateDefaults.defaultRate(),
                      ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Saves a search run on the web pages (RssObject) as the member's recent search. The older web
     * screen's loader sends it through the recent searches repository: no factory or parser here.
     */
    RSS_UPDATE_SEARCH("updateSearch", ListHelper.of("RssObject"),
                      UrlEnum.RSS_UPDATE_SEARCH, null, null, null, 0,
                      ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * Needs only bookingReference and flightId, with IssueBoardingPassUserLoginData.xml as its
     * demo file. ISSUE_BOARDING_PASS_NONEC below adds firstName, lastName and ticketNumber to
     * these two names.
     */
    ISSUE_BOARDING_PASS_EC("WSAuthenticateAndIssueBoardingPassV1", ListHelper.of("bookingReference",
                            "flightId"), UrlEnum.ISSUE_BOARDING_PASS_EC, "IssueBoardingPassUserLoginData.xml",
                            IssueBoardingPassECMessageFactory(), IssueBoardingPassECParser(), 0,
                            ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Has its own endpoint, factory, parser and demo file. Its refresh rate is 0, as for the EC
     * entry, so neither boarding-pass response gets a validity window.
     */
    ISSUE_BOARDING_PASS_NONEC("WSAuthenticateAndIssueNonExecBoardingPassV1", ListHelper.of("bookingReference",
                               "flightId", "firstName", "lastName", "ticketNumber"), UrlEnum.ISSUE_BOARDING_PASS_NONEC,
                               "IssueBoardingPassSingleBookingLoginData.xml", IssueBoardingPassNonECMessageFactory(),
                               IssueBoardingPassNonECParser(), 0,
                               ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * Five required names describe the lowest-price query: departure city code, cabin, trip type,
     * region code and number of nights. The endpoint is UrlEnum.LPPM, and the refresh window is
     * shared with LPPY_TOP_DESTINATIONS through refresh_lowest_prices_minutes.
     */
    LPPY("LowestPricePerYear", ListHelper.of("lowestPriceDepartureCityCode", "lowestPriceCabin",
          "lowestPriceTripType", "lowestPriceRegionCode", "lowestPriceNumberOfNights"),
          UrlEnum.LPPM, null, LowestPricePerYearMessageFactory(), LowestPriceParser(),
          ResourceHelper.getIntResource(R_integer.refresh_lowest_prices_minutes),
          ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /** The older home's lowest-price destinations: the top destinations data file. */
    LPPY_TOP_DESTINATIONS("TopDestinations", ListHelper.empty(), UrlEnum.TOP_DESTINATIONS_DOWNLOAD, null,
          TopDestinationsMessageFactory(), TopDestinationsParser(),
          ResourceHelper.getIntResource(R_integer.refresh_lowest_prices_minutes),
          ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /** The next flight's in-flight entertainment listing (the listing's query: date and flight). */
    IFE_CONTENT_NEXT_FLIGHT("IFEContent_nextFlight", ListHelper.of("depatureDate", "flightNumber"), UrlEnum.IFE_CONTENT, null,
          GetIFEContentMessageFactory(), IfeContentParser(), 0,
          ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * The next flight's weather, current and forecast. Their message factories need the weather
     * service's hidden key and stay out; the build's weather screens fetch it through WeatherApi.
     */
    ACCUWEATHER_CURRENT_WEATHER_DATA("AccuWeatherCurrent", ListHelper.empty(), UrlEnum.ACCUWEATHER_CURRENT_WEATHER_DATA, null,
          null, GetAccuWeatherDataParser(), 0,
          ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Has the same shape as the current-weather entry, including the GetAccuWeatherDataParser
     * type. messageFactory is null here, and because the property is nullable, any code reading it
     * must cope with that.
     */
    ACCUWEATHER_FORECAST_WEATHER_DATA("AccuWeatherForecast", ListHelper.empty(), UrlEnum.ACCUWEATHER_FORECAST_WEATHER_DATA, null,
          null, GetAccuWeatherDataParser(), 0,
          ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * There is no demo file.
     */
    DATAFILE_DOWNLOAD("Datafile", ListHelper.empty(), UrlEnum.DATAFILE_DOWNLOAD, null, DatafileDownloadMessageFactory(),
                       DatafileDownloadParser(),
                       ResourceHelper.getIntResource(R_integer.refresh_datafile_minutes),
                       ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),


    /**
     * Requires bookingReference and lastName, without firstName, unlike GET_BOOKING. The demo file
     * is getAllPax.xml, and the refresh window comes from
     * refresh_all_passenger_information_minutes.
     */
    AUTH_GET_ALL_PAX_IN_BOOKING("WSAuthenticateAndGetAllPaxOnBookingV1", ListHelper.of("bookingReference",
                                 "lastName"), UrlEnum.AUTH_GET_ALL_PAX_IN_BOOKING, "getAllPax.xml",
                                 AuthGetAllPaxOnBookingMessageFactory(), AuthGetAllPaxOnBookingParser(),
                                 ResourceHelper.getIntResource(R_integer.refresh_all_passenger_information_minutes),
                                 ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Uses a .json demo file and the generic JsonParser, with no required names. Its refresh
     * resource, refresh_check_applicability_online_checkin_minutes, is also used by
     * ACCEPT_PASSENGER and NEW_ACCEPT_PASSENGER, so changing it changes all three.
     */
    CHECK_APPLICABILITY_ONLINE_CHECKIN("CheckApplicabilityForOnlineCheckinV2", ListHelper.empty(),
                                 UrlEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN, "OnlineCheckinApplicability1.json",
                                 CheckApplicabilityOnlineCheckinMessageFactory(), JsonParser(),
                                 ResourceHelper.getIntResource(R_integer.refresh_check_applicability_online_checkin_minutes),
                                 ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Shares UrlEnum.ACCEPT_PASSENGER and the AcceptPassenger.json demo file with
     * NEW_ACCEPT_PASSENGER; only serviceName and the message factory differ. demoDemoFileName is a
     * var on each constant, so changing it on one does not change the other.
     */
    ACCEPT_PASSENGER("Accept_Passenger", ListHelper.empty(),
                                 UrlEnum.ACCEPT_PASSENGER, "AcceptPassenger.json",
                                 AcceptPassengerMessageFactory(), JsonParser(),
                                 ResourceHelper.getIntResource(R_integer.refresh_check_applicability_online_checkin_minutes),
                                 ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * The accept-passenger call of the newer check-in flow (journey and passenger flight ids), to
     * the same endpoint and with the same timings as ACCEPT_PASSENGER.
     */
    NEW_ACCEPT_PASSENGER("New_Accept_Passenger", ListHelper.empty(),
                                 UrlEnum.ACCEPT_PASSENGER, "AcceptPassenger.json",
                                 NewAcceptPassengerMessageFactory(), JsonParser(),
                                 ResourceHelper.getIntResource(R_integer.refresh_check_applicability_online_checkin_minutes),
                                 ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Has no required names and no demo file, is parsed by JsonParser, and takes its refresh
     * window from the refresh_15_minutes resource.
     */
    OUTAGE_MESSAGES_DOWNLOAD("OutageMessages", ListHelper.empty(), UrlEnum.OUTAGE_MESSAGES_DOWNLOAD, null,
                        OutageMessagesMessageFactory(),
                        JsonParser(),
                        ResourceHelper.getIntResource(R_integer.refresh_15_minutes),
                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * The first of the entries parsed by NFSResponseParser, and the only one of them with a
     * refresh resource (refresh_get_passenger_details_minutes). The calendar, price-quote,
     * payment, booking, upgrade and cabin-helper entries use a literal 0.
     */
    FS_GET_PAX_DETAILS("Flight_selling_pax_details", ListHelper.empty(),
                        UrlEnum.FS_GET_CUSTOMER_DETAILS,
                        null,
                        GetCustomerDetailsMessageFactory(),
                        NFSResponseParser(),
                        ResourceHelper.getIntResource(R_integer.refresh_get_passenger_details_minutes),
                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /** The older native availability flow's search: a leg's flights and the calendar around its day. */
    FS_GET_CALENDAR_AND_FLIGHT_AVAILABILITY("Flight_selling_calendar_and_flight_availability", ListHelper.empty(),
                        UrlEnum.FS_GET_CALENDAR_AND_FLIGHT_AVAILABILITY,
                        null,
                        GetCalendarAndFlightAvailabilityMessageFactory(),
                        NFSResponseParser(), 0,
                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Has no required names and no demo file, goes through NFSResponseParser, and has a 0 refresh
     * rate, so by the refreshRate meaning no earlier quote stays valid.
     */
    FS_GET_PRICE_QUOTE("Flight_selling_price_quote", ListHelper.empty(),
                        UrlEnum.FS_GET_PRICE_QUOTE,
                        null,
                        GetPriceQuoteMessageFactory(),
                        NFSResponseParser(), 0,
                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * UrlEnum.FS_GET_PAYMENT__OPTIONS is referenced with the double underscore exactly as that
     * entry is named. All other settings match the price-quote entry above.
     */
    FS_GET_PAYMENT_OPTIONS("Flight_selling_payment_options", ListHelper.empty(),
                        UrlEnum.FS_GET_PAYMENT__OPTIONS,
                        null,
                        GetPaymentOptionsMessageFactory(),
                        NFSResponseParser(), 0,
                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Reads its timeout from the resource named for 185 seconds, which only this entry and
     * POU_CREATE_UPGRADE use. The other flight-selling calls take the 35-second resource.
     */
    FS_CREATE_BOOKING("Flight_selling_create_booking", ListHelper.empty(),
                        UrlEnum.FS_CREATE_BOOKING, null, CreateBookingMessageFactory(), NFSResponseParser(), 0,
                        ResourceHelper.getIntResource(R_integer.server_read_timeout_milliseconds_185_seconds)),

    /** The payment options and the payment of the older upgrade flow (NFSPaymentActivity's upgrade loaders). */
    POU_GET_PAYMENT_OPTIONS("Upgrade_payment_options", ListHelper.empty(),
                        UrlEnum.POU_GET_PAYMENT_OPTIONS, null, GetUpgradePaymentOptionsMessageFactory(), NFSResponseParser(), 0,
                        ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Like FS_CREATE_BOOKING, reads its timeout from server_read_timeout_milliseconds_185_seconds.
     * POU_GET_PAYMENT_OPTIONS above uses the 35-second resource instead.
     */
    POU_CREATE_UPGRADE("Upgrade_create_upgrade", ListHelper.empty(),
                        UrlEnum.POU_CREATE_UPGRADE, null, CreateUpgradeMessageFactory(), NFSResponseParser(), 0,
                        ResourceHelper.getIntResource(R_integer.server_read_timeout_milliseconds_185_seconds)),

    /**
     * Has no required names, no demo file and a 0 refresh rate. Its response goes through
     * NFSResponseParser, like the flight-selling entries, though its endpoint is its own
     * UrlEnum.CABIN_HELPER.
     */
    CABIN_HELPER("Cabin_helper", ListHelper.empty(),
                                UrlEnum.CABIN_HELPER,
                                null,
                                CabinHelperMessageFactory(), NFSResponseParser(), 0,
                                ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * The only entry whose response is read by TextFileDownloadParser; every other entry uses a
     * JSON, NFS or service-specific parser. It uses the SOLP_LINK endpoint and a 0 refresh rate.
     */
    FS_SOLP("Flight_selling_solp", ListHelper.empty(),
                               UrlEnum.SOLP_LINK,
                               null,
                               SolpDataDownloadMessageFactory(),
                               TextFileDownloadParser(),
                               0,
                               ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * The serviceName string is "RRF Locations" and the endpoint is UrlEnum.RFF_LOCATIONS. The
     * response is parsed by JsonParser, and the refresh window is read from
     * refresh_rff_locations_minutes.
     */
    REWARD_FLIGHTS_LOCATIONS("RRF Locations", ListHelper.empty(),
                                UrlEnum.RFF_LOCATIONS,
                                null,
                                GetRewardFlightsLocationsMessageFactory(),
                                JsonParser(),
                                ResourceHelper.getIntResource(R_integer.refresh_rff_locations_minutes),
                                ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * Uses the RFF_AVAILABILITY endpoint, its own availability factory and
     * refresh_rff_availability_minutes, so the two reward-flight entries differ in endpoint,
     * factory and refresh resource.
     */
    REWARD_FLIGHTS_AVAILABILITY("RRF Locations", ListHelper.empty(),
                                UrlEnum.RFF_AVAILABILITY,
                                null,
                                GetRewardFlightsAvailabilityMessageFactory(),
                                JsonParser(),
                                ResourceHelper.getIntResource(R_integer.refresh_rff_availability_minutes),
                                ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds)),

    /**
     * The last constant; the semicolon after its arguments ends the entry list so the members
     * below can follow. It is parsed by JsonParser and refreshed on
     * refresh_get_brand_attributes_minutes.
     */
    GET_BRAND_ATTRIBUTES("GetBrandAttributes", ListHelper.empty(),
            UrlEnum.GET_BRAND_ATTRIBUTES_URL,
            null,
            BrandAttributesMessageFactory(),
            JsonParser(),
            ResourceHelper.getIntResource(R_integer.refresh_get_brand_attributes_minutes),
            ResourceHelper.getIntResource(R_integer_timeout.server_timeout_millis_35_seconds));

    /**
     * Null until set. Because each enum constant is a single shared instance, a value stored here
     * is seen by every user of that constant for the rest of the process. It is not a constructor
     * parameter, so none of the entries above presets it.
     */
    var stubbedResponse: String? = null

    // Resolved on each access rather than cached at construction
    val url: String
        get() = urlEnum.url


}
