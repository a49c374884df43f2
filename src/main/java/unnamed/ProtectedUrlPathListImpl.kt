/*
 * Matches URLs against a cached set of path prefixes, which stays empty until handleUrl loads
 * paths from the provider.
 */
package unnamed

import java.net.URI

class ProtectedUrlPathListImpl(private val protectedUrlPathListRepository: UriProvider2) : UrlHandler {

    private var protectedUrlPaths: Set<String> = emptySet()

    override fun canHandleUrl(url: String): Boolean {
        // Any exception while parsing or matching yields false. For example, a URL path /account/x
        // matches a stored /account.
        return try {
            URI(url).path.run {
                protectedUrlPaths.any {
                    this.startsWith(it)
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun handleUrl() {
        protectedUrlPaths = protectedUrlPathListRepository.loadUris().map { it.path }.toSet()
    }
}
