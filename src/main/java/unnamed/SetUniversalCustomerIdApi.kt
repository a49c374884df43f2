package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import okhttp3.RequestBody
import retrofit2.http.POST

/**
 * The add-booking SOAP service (WSSetUniversalCustomerIDInformationV1): links a booking reference
 * to the signed-in customer. [UniversalCustomerIdUpdater] builds the envelope and reads the
 * result's WSError.
 */
interface SetUniversalCustomerIdApi {
    @POST(value = "/WebserviceExt/mobilebookingservices/WSSetUniversalCustomerIDInformationV1.jws")
    suspend fun setUniversalCustomerId(@retrofit2.http.Body request: RequestBody): SetUniversalCustomerIdResponse
}

/** The service's answer as XStream reads it: envelope, body, response element, result. */
@XStreamAlias("env:Envelope")
class SetUniversalCustomerIdResponse(
    @field:XStreamAlias("env:Body")
    val body: Body
) {
    class Body(
        @field:XStreamAlias("m:setUniversalCustomerIDInformationResponse")
        val payload: Payload
    )

    class Payload(
        @field:XStreamAlias("SetUniversalCustomerIDInformationResponse")
        val result: Result
    )

    class Result(
        @field:XStreamAlias("WSError")
        val error: WsErrorDetails? = null,

        @field:XStreamAlias("Success")
        val success: Boolean = false
    )
}
