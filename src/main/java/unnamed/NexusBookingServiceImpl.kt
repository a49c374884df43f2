/*
 * Calls the nexus booking API inside the connectivity wrapper's suspend runner. The response is
 * accepted only when its seating redirect URL parses as an HTTP or HTTPS URL whose host is one of
 * the three allowed hosts. Otherwise the block throws MalformedURLException instead of returning
 * the response.
 */
package unnamed

import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingRequest
import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.MalformedURLException

internal class NexusBookingServiceImpl(
    private val nexusBookingApi: NexusBookingApi,
    private val connectivityWrapper: ConnectivityRequestWrapper,
    private val environmentManager: EnvironmentManager
) : NexusBookingService {

    override suspend fun determineNexus(request: NexusBookingRequest): NexusBookingResponse {
        return connectivityWrapper.runSuspend {
            val response = nexusBookingApi.determineNexus(
                request = request
            )

            when {
                !isResponseUrlAllowed(response) -> {
                    throw MalformedURLException("Invalid URL")
                }

                else -> {
                    response
                }
            }
        }
    }

    private fun isResponseUrlAllowed(response: NexusBookingResponse): Boolean {
        return response.seatingRedirectUrl.toHttpUrlOrNull()?.host in allowedHosts
    }

    companion object {

        private val allowedHosts = arrayOf(
            "airline-group.example",
            "airline.example",
            "airline-web.example"
        )
    }
}
