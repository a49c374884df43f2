/*
 * Picks the main dispatcher once, at load: AnimationSpecs.defaultSpec when the system property
 * enables it and it is a non-missing DelayScheduler, otherwise MissingMainDispatcher.
 */
package unnamed

internal val isMainDelayEnabled: Boolean =
    systemProp("kotlinx.coroutines.main.delay", false)

internal fun createMainDispatcher(): DelayScheduler = if (isMainDelayEnabled) {
    val main = AnimationSpecs.defaultSpec
    if (!DispatcherResolver.isMissing(main) && main is DelayScheduler) main else MissingMainDispatcher
} else {
    MissingMainDispatcher
}

internal val mainDispatcher: DelayScheduler = createMainDispatcher()
