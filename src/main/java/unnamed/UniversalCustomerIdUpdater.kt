/*
 * Sends a booking reference, along with the booking repository's title, subtitle and customer
 * name, as a SOAP request through the oAuthWrapper. An error in the response body is turned into a
 * BookingException. buildRequest builds the XML and escapes the names and the reference with
 * escapeXml.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UniversalCustomerIdUpdater(
    private val setUniversalCustomerIdApi: SetUniversalCustomerIdApi,
    private val myBookingsFacade: BookingRepository,
    private val oAuthWrapper: SuspendBlockRunner
) : BookingReferenceService {

    override suspend fun processBookingReference(bookingReference: String) {
        val response = oAuthWrapper.runBlock { setUniversalCustomerIdApi.setUniversalCustomerId(buildRequest(bookingReference)) }
        // Returning normally means the response carried no error. Otherwise the error's reason
        // becomes the exception message, and its code is passed twice: inside Error and as the
        // last argument.
        val bodyError = response.body.payload.result.error
        bodyError?.let {
            throw BookingException(
                bodyError.reason,
                Error(bodyError.code, bodyError.reason, null),
                null,
                bodyError.code
            )
        }
    }

    /**
     * escapeXml replaces & first, so the entities it adds afterwards are not escaped again: A&B<C
     * becomes A&amp;B&lt;C.
     */
    private fun buildRequest(bookingReference: String): RequestBody {
        // trimIndent strips the shared indentation and the blank first line, so the XML
        // declaration starts the body, as XML requires.
        val binaryRequest = """
        <?xml version="1.0" encoding="utf-8"?>
        <soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/" xmlns:mob="http://www.airline.example/wsdl/mobilebookingservicesv1" xmlns:tset="http://www.airline.example/schema/ws/tSetUniversalCustomerIDInformationV1">
          <soapenv:Header/>
          <soapenv:Body>
            <mob:setUniversalCustomerIDInformation>
              <tset:SetUniversalCustomerIDInformationRequest>
                ${myBookingsFacade.getTitle()}
                ${myBookingsFacade.getSubtitle()}
                <CustomerName>
                    <FirstName>${escapeXml(myBookingsFacade.getFirstName())}</FirstName>
                    <LastName>${escapeXml(myBookingsFacade.getLastName())}</LastName>
                </CustomerName>
                <BookingReference>${escapeXml(bookingReference)}</BookingReference>
              </tset:SetUniversalCustomerIDInformationRequest>
            </mob:setUniversalCustomerIDInformation>
          </soapenv:Body>
        </soapenv:Envelope>
        """.trimIndent()
        return binaryRequest.toRequestBody("application/soap+xml".toMediaType())
    }

    // Escapes text placed inside XML elements of the request
    private fun escapeXml(value: String?): String? =
        value?.replace("&", "&amp;")?.replace("<", "&lt;")?.replace(">", "&gt;")
            ?.replace("\"", "&quot;")?.replace("'", "&apos;")
}
