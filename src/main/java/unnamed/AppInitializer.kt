package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the app's start-up steps (StartupActions.getOrderedList) once, in their order, from the
 * splash screen, off the main thread (they read databases and call the network). A step that has
 * already completed is skipped on a later run.
 */
class AppInitializer(private val startupActions: StartupActions) {

    private val actions by lazy { startupActions.getOrderedList() }

    suspend fun initialize() {
        withContext(Dispatchers.IO) {
            StartupRunner(actions).run()
        }
    }
}
