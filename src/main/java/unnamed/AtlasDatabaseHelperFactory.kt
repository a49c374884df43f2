/*
 * Builds an AtlasDatabaseHelper from a context and exception logger, passing both as named
 * arguments.
 */
package unnamed

import android.content.Context

object AtlasDatabaseHelperFactory {
    fun create(context: Context, exceptionLogger: ExceptionLogger) =
        AtlasDatabaseHelper(
            context = context,
            exceptionLogger = exceptionLogger)
}
