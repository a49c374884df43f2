/*
 * Saves and fetches recent searches through a SOAP API. Saving sends a body built by the factory
 * facade and turns any wsError in the reply into a ServiceErrorException. Fetching builds its own
 * SOAP envelope and maps the reply to the domain result using the date parser. No state is kept
 * between calls.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RecentSearchesNetworkService(
    private val recentSearchesApi: RecentSearchApi,
    private val recentSearchesFactoryFacade: RecentSearchesFactoryFacade,
    private val dateHelperFacade: DateParser
) : RecentSearchesRepository {
    override suspend fun saveSearches(
        recentSearchesData: RecentSearchData
    ) {
        val requestBody = recentSearchesFactoryFacade.createRequestBody(
            recentSearchesData
        )

        val response = recentSearchesApi.updateSearch(requestBody)
        val soapFault = response.wsError
        // A reply carrying wsError counts as a failure even though the call returned, and its code
        // and reason go into the Error.
        if (soapFault != null) {
            throw ServiceErrorException(
                soapFault.reason,
                Error(soapFault.code, soapFault.reason, null),
                null
            )
        }
    }

    override suspend fun fetchSearches(maximumSearchesInResponse: Int): RecentSearchesResult {
        val requestBody = buildSoapRequest(maximumSearchesInResponse)

        val response = recentSearchesApi.retrieveSearches(requestBody)
        return response.toDomain(dateHelperFacade)
    }

    fun buildSoapRequest(maximumSearchesInResponse: Int): RequestBody {
        // The facade's mobile header and access token strings are inserted verbatim, followed by
        // the requested maximum count. trimIndent strips the common leading indentation, so the
        // XML declaration starts the body.
        val requestString = """
        <?xml version="1.0" encoding="utf-8"?>
        <soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/" xmlns:mob="http://www.airline.example/wsdl/mobilecustomercontrollerv1" xmlns:tret="http://www.airline.example/schema/ws/tRetrieveSearchesV1">
          <soapenv:Header/>
          <soapenv:Body>
            <mob:retrieveSearches>
              <tret:RetrieveSearchesRequest>
                ${recentSearchesFactoryFacade.getMobileHeader()}
                ${recentSearchesFactoryFacade.getAccessToken()}
                <MaximumSearchesInResponse>$maximumSearchesInResponse</MaximumSearchesInResponse>
              </tret:RetrieveSearchesRequest>
            </mob:retrieveSearches>
          </soapenv:Body>
        </soapenv:Envelope>
        """.trimIndent()

        return requestString.toRequestBody("application/soap+xml".toMediaType())
    }
}
