package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs its work on: the main thread, and a background pool for
 * loads and disk or network work.
 */
object AppDispatchers {
    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
