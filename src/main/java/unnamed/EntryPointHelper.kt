/*
 * Resolves an entry point from the application context's component provider rather than from the
 * context passed in.
 */
package unnamed

import android.content.Context

object EntryPointHelper {
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        val applicationComponentProvider = ComponentProvider2.fromApplicationContext(context.applicationContext)
        return ComponentFactory3.create(applicationComponentProvider, entryPoint)
    }
}
