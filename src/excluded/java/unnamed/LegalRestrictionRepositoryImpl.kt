package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment

internal class LegalRestrictionRepositoryImpl(
    private val legalRestrictionNetworkService: LegalRouteRestrictionsProvider,
    private val legalRestrictionDataStore: LegalRestrictionDataStore,
    private val legalRouteRestrictionsRulesEngine: LegalRouteRestrictionChecker,
    private val routesRestrictionRulesEngine: FindRestrictionsEngine,
) : FlightSegmentRepository {

    /**
     * The data store serves as load and store, the network provider as fetch.
     */
    private val managedLegalRestrictions = createSuspendManagedCall(
        load = { legalRestrictionDataStore.getLegalRestrictions() },
        store = { network -> legalRestrictionDataStore.store(network) },
        fetch = { legalRestrictionNetworkService.getLegalRouteRestrictions() },
    )

    override suspend fun fetchSegments(
        flightSegments: List<FlightSegment>,
        flow: String,
        forceRefresh: Boolean,
    ): List<TranslationWrapper>? {
        // forceRefresh is passed straight through to the managed call.
        val legalRestrictions = managedLegalRestrictions.fetch(forceRefresh)
        // Returns null when there are no route restrictions; otherwise keeps only those whose flow
        // matches.
        return legalRestrictions.legalRouteRestrictions?.filter { it.flow == flow }?.let {
            val impactedRestrictions = routesRestrictionRulesEngine.findAirports(it, flightSegments)
            // No nationalities are supplied, and the flow is passed as the class name.
            legalRouteRestrictionsRulesEngine.checkRestrictions(
                illegalRestrictions = legalRestrictions,
                airportsOnRoute = impactedRestrictions,
                passengerNationalities = emptyList(),
                className = flow,
            )
        }
    }
}
