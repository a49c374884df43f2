package unnamed

/** The bag tag card's state for an eligibility answer; an OAuth failure is kept for the card to show. */
object EligibilityMapper {

    enum class EligibilityState { LOADING, AVAILABLE, UNAVAILABLE, OAUTH_ERROR, UNKNOWN }

    var lastOAuthException: OAuthException? = null
        private set

    fun toState(resource: Resource<Boolean>): EligibilityState = when (resource.status) {
        "LOADING" -> EligibilityState.LOADING
        "SUCCESS" -> if (resource.data == true) EligibilityState.AVAILABLE else EligibilityState.UNAVAILABLE
        "OAUTH_ERROR" -> {
            lastOAuthException = OAuthException(resource.error?.message).apply { initCause(resource.error) }
            EligibilityState.OAUTH_ERROR
        }
        else -> EligibilityState.UNKNOWN
    }
}
