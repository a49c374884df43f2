/*
 * Exposes four dispatchers as JVM statics; default, unconfined and io are fixed, while main is
 * read from its loader on each access.
 */
package unnamed

/**
 * Holds the shared task dispatchers.
 */
object AnimationSpecs {
    @JvmStatic
    val default: TaskDispatcher = DefaultTaskScheduler

    @JvmStatic
    val unconfined: TaskDispatcher = UnconfinedTaskDispatcher

    @JvmStatic
    val io: TaskDispatcher = IoTaskScheduler

    @JvmStatic
    val main: MainTaskDispatcher
        get() = MainTaskDispatcherLoader.dispatcher
}
