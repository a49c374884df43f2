package unnamed

/**
 * The refresh of the online check-in applicability as the right-to-fly button sees it: the address
 * under which the current applicability is fetched, passed on with the travel wallet request.
 */
interface OnlineCheckinApplicabilityRefreshManagerFacade {
    val onlineCheckinApplicabilityUrl: String
}
