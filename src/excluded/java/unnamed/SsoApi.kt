/*
 * Declares one call to /sso, passing target_client as a parameter.
 */
package unnamed

interface SsoApi {

    @Endpoint("/sso")
    @Route
    fun retrieveSsoToken(
        @ParamName("target_client") targetClient: String = "TARGET_CLIENT_ID"
    ): Observable<RequestBody>
}
