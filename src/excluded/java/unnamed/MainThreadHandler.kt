/*
 * Creates the main-thread handler once, when the object is first used, by wrapping an asynchronous
 * Handler for the main Looper. Extension helpers create and wrap further handlers.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainThreadHandler {

    /**
     * If the looper lookup or the reflective call throws, this stays null rather than failing
     * initialisation.
     */
    val mainHandler: HandlerWrapper? = runCatching {
        val mainLooper = Looper.getMainLooper()
        DefaultHandlerWrapper(mainLooper.createHandler(true))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @VisibleForTesting
    fun Looper.createHandler(async: Boolean): Handler {
        if (async) {
            // Handler.createAsync is looked up by reflection
            return Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, this) as Handler
        }
        return Handler(this)
    }

    /**
     * The name may be null and is passed to the wrapper as given.
     */
    fun Handler.wrapHandler(name: String?): HandlerWrapper {
        return DefaultHandlerWrapper(this, name)
    }
}
