/*
 * Holds the XML searches response as read by XStream and maps it to a domain result: Enabled with
 * the mapped searches when the customer enabled searches, otherwise Disabled.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

@XStreamAlias("tns:RetrieveSearchesResponse")
data class RetrieveSearchesResponse(
    @XStreamAlias("SearchesEnabledByCustomer") private val searchesEnabledByCustomer: Boolean,
    @XStreamImplicit(itemFieldName = "CustomerSearch") private val customerSearches: List<CustomerSearchResponse>?
) {
    fun toDomain(dateHelperFacade: DateParser): RecentSearchesResult {
        return if (searchesEnabledByCustomer) {
            // A missing CustomerSearch list gives Enabled with an empty list, and each search is
            // mapped with the same date parser.
            val recentSearches = (customerSearches ?: emptyList())
                .map { customerSearch -> customerSearch.toDomain(dateHelperFacade) }
            RecentSearchesResult.Enabled(recentSearches)
        } else {
            RecentSearchesResult.Disabled
        }
    }

    override fun toString(): String =
        "TnsRetrieveSearchesResponse(searchesEnabledByCustomer=$searchesEnabledByCustomer, customerSearches=$customerSearches)"
}
