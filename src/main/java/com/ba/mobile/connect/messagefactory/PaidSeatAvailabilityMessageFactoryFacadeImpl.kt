/*
 * Builds the SOAP request body for a paid seat availability call. fetchBooking looks up the
 * passenger name stored for the flight and falls back to the account manager's name parts wherever
 * a part is missing. It then escapes each value into a fixed XML envelope with a hard-coded mobile
 * header. Finally it wraps the text as an application/soap+xml request body.
 */
package com.ba.mobile.connect.messagefactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountManagerFacade
import unnamed.BookingService
import unnamed.NextBookingRepository

class PaidSeatAvailabilityMessageFactoryFacadeImpl(
    private val accountManagerFacade: AccountManagerFacade,
    private val nextBookingRepository: NextBookingRepository,
) : BookingService {
    override suspend fun fetchBooking(bookingReference: String, flightId: String): RequestBody {
        // A null result sends every name part to accountManagerFacade. For a stored name with
        // firstName "Ann" and a null title, the title becomes "" and the Title element is left
        // out.
        val fullName = nextBookingRepository.loadPassengerName(flightId)
        // The account holder's title is used only when no passenger name was found
        val title = fullName?.title ?: if (fullName?.firstName == null) accountManagerFacade.getTitle() else ""
        // Each part falls back on its own. A stored first name with no stored last name therefore
        // pairs with the account's last name.
        val firstName = fullName?.firstName ?: accountManagerFacade.getFirstName()
        val lastName = fullName?.lastName ?: accountManagerFacade.getLastName()

        // trimIndent removes the shared indentation. escapeXml replaces & before < and >, so the
        // entities it creates are not escaped a second time. Quotes pass through unchanged, which
        // is fine inside text nodes.
        val payload = """
            <?xml version="1.0" encoding="utf-8"?>
            <soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/"
                xmlns:mob="http://www.airline.example/wsdl/mobilebookingservicesv1"
                xmlns:tget="http://www.airline.example/schema/ws/tGetMobilePaidSeatAvailabilityV1">
                <soapenv:Header/>
                <soapenv:Body>
                    <mob:getMobilePaidSeatAvailability>
                        <tget:GetMobilePaidSeatAvailabilityRequest>
                            <MobileHeader>
                                <DeviceType>Android</DeviceType>
                                <DeviceVersion>34</DeviceVersion>
                                <AppName>mobileapp</AppName>
                                <AppBuildVersion>6.0.0</AppBuildVersion>
                                <Connection>1</Connection>
                            </MobileHeader>
                            <BookingReference>${escapeXml(bookingReference)}</BookingReference>
                            <CustomerName>
                                ${if (title.isNotEmpty()) "<Title>${escapeXml(title)}</Title>\n" else ""}
                                <FirstName>${escapeXml(firstName)}</FirstName>
                                <LastName>${escapeXml(lastName)}</LastName>
                            </CustomerName>
                        </tget:GetMobilePaidSeatAvailabilityRequest>
                    </mob:getMobilePaidSeatAvailability>
                </soapenv:Body>
            </soapenv:Envelope>
        """.trimIndent()
        // The media type carries no charset, so OkHttp encodes the string as UTF-8, which matches
        // the XML declaration.
        return payload.toRequestBody("application/soap+xml".toMediaType())
    }

    // Escapes characters that would otherwise break out of an XML text node
    private fun escapeXml(value: String?): String? =
        value?.replace("&", "&amp;")?.replace("<", "&lt;")?.replace(">", "&gt;")
}
