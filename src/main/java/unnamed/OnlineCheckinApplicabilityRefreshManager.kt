package unnamed

import java.util.UUID

/**
 * The right-to-fly button's view of the applicability refresh: each read gives a new client
 * transaction id, which the travel documents request sends as its ba_client_transactionId.
 */
class OnlineCheckinApplicabilityRefreshManager : OnlineCheckinApplicabilityRefreshManagerFacade {
    override val onlineCheckinApplicabilityUrl: String
        get() = UUID.randomUUID().toString()
}
