/*
 * Maps the SOAP Body of a server reply onto typed response objects using Simple XML. Each property
 * pairs a @Path with an @Element. The @Path names the lowercase wrapper element to step into, and
 * the @Element names the response element inside it. Whichever wrapper appears fills its property.
 * Every other property stays null because none is required, so callers must read the property that
 * matches the call they made and handle null. The @field: targets put the annotations on the
 * backing fields, where Simple reads them.
 */
package com.ba.mobile.connect.xml

import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeOfferDetailsResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * strict = false lets unmapped children of Body be skipped instead of failing the parse. A
 * property fills only when both its path and its element name match. For instance,
 * getBookingsResponse expects authenticateAndGetUpcomingFlightsV2Response wrapping
 * AuthenticateAndGetUpcomingFlightsResponse. Property names do not always follow the XML:
 * addBookingResponse holds a SetUniversalCustomerIDInformationResponse. A default on every
 * parameter gives the data class a no-argument constructor, so an instance can exist before Simple
 * sets its fields.
 */
@Root(name = "Body", strict = false)
data class Body(
    @field:Path("setUniversalCustomerIDInformationResponse[1]")
    @field:Element(name = "SetUniversalCustomerIDInformationResponse", required = false)
    var addBookingResponse: SetUniversalCustomerIDInformationResponse? = null,

    @field:Path("authenticateAndGetUpcomingFlightsV2Response[1]")
    @field:Element(name = "AuthenticateAndGetUpcomingFlightsResponse", required = false)
    var getBookingsResponse: AuthenticateAndGetUpcomingFlightsResponse? = null,

    @field:Path("authenticateAndGetBookingResponse[1]")
    @field:Element(name = "AuthenticateAndGetBookingResponse", required = false)
    var getBookingResponse: AuthenticateAndGetBookingResponse? = null,

    @field:Path("setBookingFrequentFlyerInformationResponse[1]")
    @field:Element(name = "SetBookingFrequentFlyerInformationResponse", required = false)
    var addFFNumberResponse: SetBookingFrequentFlyerInformationResponse? = null,

    @field:Path("authenticateAndIssueBoardingPassResponse[1]")
    @field:Element(name = "AuthenticateAndIssueBoardingPassResponse", required = false)
    var issueBoardingPassResponse: AuthenticateAndIssueBoardingPassResponse? = null,

    @field:Path("authenticateAndIssueNonExecBoardingPassResponse[1]")
    @field:Element(name = "AuthenticateAndIssueNonExecBoardingPassResponse", required = false)
    var authenticateAndIssueNonExecBoardingPassResponse: AuthenticateAndIssueNonExecBoardingPassResponse? = null,

    @field:Path("updateSearchResponse[1]")
    @field:Element(name = "UpdateSearchResponse", required = false)
    var updateSearchResponse: UpdateSearchResponse? = null,

    @field:Path("retrieveSearchesResponse[1]")
    @field:Element(name = "RetrieveSearchesResponse", required = false)
    var retrieveSearchesResponse: RetrieveSearchesResponse? = null,

    @field:Path("authenticateAndGetAllPaxOnBookingResponse[1]")
    @field:Element(name = "AuthenticateAndGetAllPaxOnBookingResponse", required = false)
    var authenticateAndGetAllPaxOnBookingResponse: AuthenticateAndGetAllPaxOnBookingResponse? = null,

    @field:Path("getMobilePaidSeatAvailabilityResponse[1]")
    @field:Element(name = "GetMobilePaidSeatAvailabilityResponse", required = false)
    var paidSeatAvailabilityResponse: GetMobilePaidSeatAvailabilityResponse? = null,

    @field:Path("getMobileUpgradeApplicabilityAndPriceV2Response[1]")
    @field:Element(name = "GetMobileUpgradeApplicabilityAndPriceResponse", required = false)
    var upgradeApplicabilityResponse: GetMobileUpgradeApplicabilityAndPriceResponse? = null,

    @field:Path("getMobileUpgradeOfferDetailsResponse[1]")
    @field:Element(name = "GetMobileUpgradeOfferDetailsResponse", required = false)
    var offerDetailsResponse: GetMobileUpgradeOfferDetailsResponse? = null,

    @field:Path("getMobileUpgradeIncrementalPriceResponse[1]")
    @field:Element(name = "GetMobileUpgradeIncrementalPriceResponse", required = false)
    var incrementalPriceResponse: GetMobileUpgradeIncrementalPriceResponse? = null,

    @field:Path("authenticateAndGetLoyaltyStatementResponse[1]")
    @field:Element(name = "AuthenticateAndGetLoyaltyStatementResponse", required = false)
    var loyaltyStatementResponse: AuthenticateAndGetLoyaltyStatementResponse? = null
)
