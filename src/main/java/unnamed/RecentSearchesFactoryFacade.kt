package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData
import okhttp3.RequestBody

/**
 * Builds the recent searches SOAP requests: the update request body for a search, and the mobile
 * header and access token fragments that every request carries.
 */
interface RecentSearchesFactoryFacade {
    fun createRequestBody(recentSearchData: RecentSearchData): RequestBody

    fun getMobileHeader(): String

    fun getAccessToken(): String
}

/** The name the DI module gives the recent searches request factory. */
typealias RssSaveUpdateFactory = RecentSearchesFactoryFacade
