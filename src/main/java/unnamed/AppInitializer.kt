package unnamed

/**
 * Runs the app's start-up steps (StartupActions.getOrderedList) once, in their order, from the
 * splash screen. A step that has already completed is skipped on a later run.
 */
class AppInitializer(private val startupActions: StartupActions) {

    private val actions by lazy { startupActions.getOrderedList() }

    suspend fun initialize() {
        StartupRunner(actions).run()
    }
}
