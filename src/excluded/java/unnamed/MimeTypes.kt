/*
 * Looks up MIME types for file extensions via Android's MimeTypeMap and offers that lookup as a
 * resolver.
 */
package unnamed

import android.webkit.MimeTypeMap

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
abstract class MimeTypes {
    companion object {
        fun mimeTypeFor(extension: String): String? {
            // Null when the platform table has no entry.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }

        fun createResolver(): Formatter2 {
            return SegmentMapper { extension ->
                mimeTypeFor(
                    extension
                )
            }
        }
    }
}
