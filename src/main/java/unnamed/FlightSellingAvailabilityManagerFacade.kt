package unnamed

/**
 * Hands the flights chosen on the availability screens to the booking session that the price quote
 * and the later booking steps read.
 */
interface FlightSellingAvailabilityManagerFacade {

    /** The transaction id of the availability session, sent with the price quote. */
    fun getTransactionIdKey(): String

    /** Stores the chosen segments, outbound first, in the booking session. */
    fun submitCompletedSegments(completedSegments: List<CompletedAvailabilitySegment>)

    /** The Authorization header value of the booking services: the app's OAuth access token. */
    fun getBearerToken(): String = "Bearer " + com.ba.mobile.connect.oauth.OAuthServiceImpl.getInstance().accessToken
}
