/*
 * Runs availability searches inside the connectivity wrapper: search params become a request and
 * search keys, the API is called with a channel URL built from the environment region, and the
 * response is turned into an Availability with the translation text service. On an HttpException
 * the extracted errors are checked in order, and the first one that maps to a
 * ServiceErrorException is thrown in its place. When none map, the original HttpException is
 * rethrown unchanged.
 */
package unnamed

import android.net.Uri
import com.ba.mobile.common.errorhandling.Error
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import java.net.URL
import retrofit2.HttpException

internal class AvailabilityNetworkServiceImpl(
    private val availabilityApi: ApiService,
    private val environmentManager: ApiConfig2,
    private val availabilityTranslationTextService: AvailabilityTextService,
    private val connectivityWrapper: SuspendBlockRunner2
) : AvailabilitySearchService {

    override suspend fun searchAvailability(params: AvailabilitySearchParams): Availability = connectivityWrapper.runSuspend {
        try {
            val request = params.toAvailabilityRequest()
            val searchKeys = request.toSearchKeys()
            val channelUrl = environmentManager.region + "/sc4"
            availabilityApi.searchAvailability(
                body = request,
                searchKeys = searchKeys,
                channelUrl = channelUrl
            ).buildResult(availabilityTranslationTextService)
        } catch (ex: HttpException) {
            // Stops at the first error that maps, so later errors in the list are never examined.
            ex.extractErrors().forEach { error ->
                val mapped = mapError(error, ex)
                if (mapped != null) throw mapped
            }
            throw ex
        }
    }

    override suspend fun searchAvailabilityAt(params: AvailabilitySearchParams, url: URL): Availability = connectivityWrapper.runSuspend {
        try {
            val request = params.toAvailabilityRequest()
            // A URL whose query contains metasearchdata gets no search keys; a URL with no query
            // counts as not containing it.
            val searchKeys = if (url.query?.contains("metasearchdata") == true) emptyList() else request.toSearchKeys()
            val channelUrl = environmentManager.region + "/sc4"
            // cookieVisit is the host part of the environment region parsed as a URI.
            availabilityApi.searchAvailabilityAt(
                url = url.toURI(),
                searchKeys = searchKeys,
                channelUrl = channelUrl,
                cookieVisit = Uri.parse(environmentManager.region).host
            ).buildResult(availabilityTranslationTextService)
        } catch (ex: HttpException) {
            ex.extractErrors().forEach { error ->
                val mapped = mapError(error, ex)
                if (mapped != null) throw mapped
            }
            throw ex
        }
    }

    /**
     * Returns null when there is no alias, or when there is no code and the alias has no
     * translation; otherwise returns an exception whose message is the translation. Example: code
     * set and an untranslated alias "X" gives the message "X".
     */
    private fun mapError(error: Error, ex: HttpException): ServiceErrorException? {
        // An error with a code but no translated alias uses the raw alias as its message
        if (error.code != null) {
            val translated = error.codeAlias?.let { availabilityTranslationTextService.getErrorMessage(it) }
            if (translated == null) {
                return error.codeAlias?.let { ServiceErrorException(it, error, ex) }
            }
        }
        // Reached with no code, or with a code whose alias did translate; in that case the
        // translation is looked up a second time here.
        return error.codeAlias
            ?.let { availabilityTranslationTextService.getErrorMessage(it) }
            ?.let { ServiceErrorException(it, error, ex) }
    }
}
