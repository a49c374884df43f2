package unnamed

/**
 * Sealed, so callers can match every login failure; the message always starts with the reason.
 */
public sealed class AuthLoginException(public val reason: String) : Exception("Exec Club login failure: $reason") {
    /**
     * Thrown when WSAuthenticateAndGetUpcomingFlightsV2 was not successful but returned no error.
     */
    public data object LoginUnsuccessfulNoErrorProvided :
        AuthLoginException("WSAuthenticateAndGetUpcomingFlightsV2 was not successful but did not return error")
}
