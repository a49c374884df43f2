package unnamed

class SsoAuthProvider(
    private val ssoService: SharedStateSource,
    private val oAuthService: OAuthTokenProvider,
    private val oAuthResponseHandler: ContentProvider2
) : ResultFlowSource {

    override fun getResults(): RoutesRepository<ErrorPayload?> {
        // With an invalid token, the content call comes first and the state request is chained
        // after it with andThen.
        return if (oAuthService.isTokenValid()) {
            ssoService.getState()
        } else {
            oAuthResponseHandler.getContent().andThen(ssoService.getState())
        }
    }

}
