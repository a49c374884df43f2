package unnamed

import java.util.ServiceLoader

/**
 * Loads the main dispatcher from the highest-priority factory found by [ServiceLoader],
 * falling back to a missing dispatcher when none is found or loading fails.
 */
internal object MainDispatcherLoader {
    private val FAST_SERVICE_LOADER_ENABLED = systemProp("kotlinx.coroutines.fast.service.loader", true)

    val dispatcher: MainDispatcherBase = loadMainDispatcher()

    fun loadMainDispatcher(): MainDispatcherBase {
        return try {
            val factories = ServiceLoader.load(
                MainDispatcherFactory::class.java,
                MainDispatcherFactory::class.java.classLoader
            ).iterator().asSequence().toList()
            // The highest loadPriority wins. It receives all factories, and a null result falls
            // back to the missing dispatcher.
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Any failure, including a ServiceLoader error, becomes a missing dispatcher carrying
            // the cause instead of failing initialisation.
            createMissingDispatcher(e)
        }
    }
}
