/*
 * Declares the environment settings an implementation supplies: identity ids, region, hosts, base
 * and resolved URLs, stage and flags. Only the environment id has an update method here, and each
 * property is read-only in this interface.
 */
package unnamed

interface ApiConfig {
    val awsEnvironmentId: Int
    fun updateAwsEnvironmentId(awsEnvironmentId: Int)
    val userPoolId: String
    val region: String
    val clientId: String
    val identityPoolId: String
    val allowedHosts: Array<String>
    fun resolveHostUrl(capHost: String) : String
    fun resolveTwoHostUrl(capTwoHost: String) : String
    val isDebugEnabled: Boolean
    val baseUrl: String
    val hostNames: List<String>
    val isProduction: Boolean
    val isCapEnabled: Boolean
    val secondaryHosts: List<String>
    val stage: String
    val environmentName: String
    val apiVersion: String
    val locale: String
}
