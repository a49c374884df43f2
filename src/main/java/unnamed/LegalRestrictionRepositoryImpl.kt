/*
 * Loads legal route restrictions through a managed call backed by the data store and the network.
 * It then finds which airports on the given flight segments are restricted for one flow, and runs
 * the restriction checks on those airports.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions

internal class LegalRestrictionRepositoryImpl(
    private val legalRestrictionNetworkService: LegalRouteRestrictionsProvider,
    private val legalRestrictionDataStore: LegalRestrictionDataStore,
    private val legalRouteRestrictionsRulesEngine: LegalRouteRestrictionChecker,
    private val routesRestrictionRulesEngine: RestrictedAirportFinder,
) : FlightSegmentRepository {

    private val managedLegalRestrictions = createSuspendManagedCall(
        getDatabase = { legalRestrictionDataStore.getLegalRestrictionData() },
        saveDatabase = { network -> legalRestrictionDataStore.saveLegalRestrictions(network) },
        getNetwork = { legalRestrictionNetworkService.getLegalRouteRestrictions() ?: LegalRouteRestrictions(emptyList()) },
    )

    override suspend fun fetchSegments(
        flightSegments: List<FlightSegment>,
        flow: String,
        forceRefresh: Boolean,
    ): List<TranslationWrapper>? {
        val legalRestrictions = managedLegalRestrictions.get(forceRefresh)
        // Returns null when the loaded data has no restriction list. An empty filtered list still
        // goes on to the checks.
        return legalRestrictions.legalRouteRestrictions?.filter { it.flow == flow }?.let {
            val impactedRestrictions = routesRestrictionRulesEngine.findRestrictedAirports(it, flightSegments)
            // The checker receives the whole data set, not only the filtered list, and gets no
            // operating carrier codes.
            legalRouteRestrictionsRulesEngine.checkRestrictions(
                legalRouteRestrictions = legalRestrictions,
                callingAirports = impactedRestrictions,
                operatingCarrierCodes = emptyList(),
                flow = flow,
            )
        }
    }
}
