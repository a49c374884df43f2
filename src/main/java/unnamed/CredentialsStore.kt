package unnamed

import com.auth0.android.authentication.storage.SecureCredentialsManager

/**
 * The store of the Auth0 credentials that Auth0ManagerImpl and Auth0LoginActivity use
 * (getCredentials(scope, minTtl, parameters, forceRefresh, callback), saveCredentials,
 * clearCredentials): the library's own [SecureCredentialsManager].
 */
typealias CredentialsStore = SecureCredentialsManager
