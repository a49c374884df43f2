/*
 * Declares a suspending source for a list of URIs.
 */
package unnamed

import java.net.URI

interface UriProvider2 {
    suspend fun loadUris(): List<URI>
}
