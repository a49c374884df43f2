package unnamed

import com.ba.mobile.saleshub.hub.data.network.request.SalesHubRequest

// Implements CampaignPageService.
class SalesHubRepositoryImpl(
    private val oAuthWrapper: SuspendBlockRunner,
    private val salesHubApi: SalesHubApi,
    private val getLocationAirports: AirportLookup,
) : CampaignPageService {

    // Fetches the sales hub page and fills in missing city names on every tile list.
    // Tile lists that end up with no items are dropped from the result.
    override suspend fun fetchCampaignPage(
        pageUrl: String,
        campaignName: String?,
    ): SalesHubResult = oAuthWrapper.runBlock {
        val elements = salesHubApi.fetchSalesHub(SalesHubRequest(pageUrl, campaignName))
            .components
            .map { it.element }
        SalesHubResult(elements.mapNotNull { element ->
            val tileList = element as? TileListElement ?: return@mapNotNull element
            populateDestinationNames(tileList)
        })
    }

    /**
     * Looks up missing destination and origin city names by airport code.
     *
     * Items with a blank destination city name whose airport can't be resolved are removed.
     * A blank origin city name is replaced by the looked-up one, or by an empty string.
     * Returns null when no items remain.
     */
    private suspend fun populateDestinationNames(tileList: TileListElement): TileListElement? {
        val withDestinations = tileList.items.mapNotNull { item ->
            if (item.destinationCityName.isBlank()) {
                val cityName = getLocationAirports.findAirport(item.destinationCode.code)?.cityName
                if (cityName != null) item.copy(destinationCityName = cityName) else null
            } else {
                item
            }
        }
        // This runs after destination filtering, so origin lookups are only made for items that
        // survive it.
        val updated = withDestinations.map { item ->
            if (item.originCityName.isBlank()) {
                // An unresolved origin keeps the item, with an empty origin city name.
                item.copy(originCityName = getLocationAirports.findAirport(item.originCode.code)?.cityName ?: "")
            } else {
                item
            }
        }
        // A tile list that arrives with no items also returns null, so it is dropped even though
        // nothing was filtered.
        if (updated.isEmpty()) return null
        return tileList.copy(items = updated)
    }
}
