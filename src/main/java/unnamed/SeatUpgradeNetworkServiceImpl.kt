/*
 * Requests seat upgrade applicability and price through a SOAP call. getSeatUpgrade first builds
 * the XML body, which looks up the passenger name, then sends it through SeatUpgradeApi. It checks
 * the result's wsError before returning the envelope. Names come from the next booking repository,
 * falling back to the account manager one field at a time.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SeatUpgradeNetworkServiceImpl(
    private val seatUpgrade: SeatUpgradeApi,
    private val accountManagerFacade: AccountManagerFacade,
    private val nextBookingRepository: NextBookingRepository
) : SeatUpgradeNetworkService {

    /**
     * Throws ServiceErrorException when the envelope carries an errorResponse, so callers only
     * ever receive error-free envelopes.
     */
    override suspend fun getSeatUpgrade(
        bookingReference: String,
        flightId: String
    ): SeatUpgradeSoapResponse.Envelope {
        // flightId only selects the stored passenger name; the request body carries the booking
        // reference and the name.
        val body = createXmlBody(bookingReference, flightId)
        val response = seatUpgrade.getUpgradeApplicabilityAndPrice(body)
        // A null wsError is the only success condition checked; the rest of the result is not
        // inspected here.
        val error = response.body.getUpgradeApplicabilityAndPriceV2Response.getUpgradeApplicabilityAndPriceV2Result.wsError
        // The reason becomes both the exception message and the Error's text, alongside the error
        // code.
        error?.let { throw ServiceErrorException(error.reason, Error(error.code, error.reason, null), null) }
        return response
    }

    private suspend fun createXmlBody(bookingReference: String, flightId: String): RequestBody {
        val customerData = nextBookingRepository.loadPassengerName(flightId)
        // Each name falls back on its own: a stored first name with a missing last name mixes a
        // stored value with an account value.
        val firstName = customerData?.firstName ?: accountManagerFacade.getFirstName()
        val lastName = customerData?.lastName ?: accountManagerFacade.getLastName()

        // trimIndent drops the leading blank line and the common indent, so the XML declaration
        // opens the body; every inserted value passes through escapeXml first.
        return """
            <?xml version="1.0" encoding="utf-8"?>
            <soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/"
            xmlns:tget="http://www.airline.example/schema/ws/tGetMobileUpgradeApplicabilityAndPriceV2"
            xmlns:mob="http://www.airline.example/wsdl/mobilebookingservicesv2">
                <soapenv:Header/>
                <soapenv:Body>
                    <mob:getMobileUpgradeApplicabilityAndPriceV2>
                        <tget:GetMobileUpgradeApplicabilityAndPriceRequest>
                        <ClientIdentifier>Android</ClientIdentifier>
                        <BookingReference>${escapeXml(bookingReference)}</BookingReference>
                        <CustomerName>
                            <FirstName>${escapeXml(firstName)}</FirstName>
                            <LastName>${escapeXml(lastName)}</LastName>
                        </CustomerName>
                        </tget:GetMobileUpgradeApplicabilityAndPriceRequest>
                    </mob:getMobileUpgradeApplicabilityAndPriceV2>
                </soapenv:Body>
            </soapenv:Envelope>""".trimIndent().toRequestBody("application/soap+xml".toMediaType())
    }

    // Escapes characters that would otherwise alter the structure of the XML request
    private fun escapeXml(value: String?): String? =
        value?.replace("&", "&amp;")
            ?.replace("<", "&lt;")
            ?.replace(">", "&gt;")
            ?.replace("\"", "&quot;")
            ?.replace("'", "&apos;")
}
