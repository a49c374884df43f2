/*
 * Supplies an Android Uri on demand through one method.
 */
package unnamed

import android.net.Uri

interface UriProvider {
    fun provideUri(): Uri
}
