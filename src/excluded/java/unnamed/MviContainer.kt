package unnamed

/**
 * Container that mediates changes to state, which are emitted through [stateFlow].
 * State is changed through [sendIntent] and [runIntent].
 */
interface MviContainer<STATE : Any, SIDE_EFFECT : Any> {

    val stateFlow: StateStream<STATE>

    val sideEffectFlow: EventStream<SIDE_EFFECT>

    val latestStateFlow: StateStream<STATE>

    /**
     * Hands the intent off and returns its job; runIntent runs it in the caller instead.
     */
    suspend fun sendIntent(
        orbitIntent: suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit
    ): IntentJob

    /**
     * Runs [orbitIntent] in place instead of returning a job for it.
     */
    suspend fun runIntent(
        orbitIntent: suspend ContainerContext<STATE, SIDE_EFFECT>.() -> Unit
    )

    val sideEffects: EventStream<SIDE_EFFECT>
}
