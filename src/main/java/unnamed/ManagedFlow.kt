package unnamed

/**
 * A request-less cached value (createSuspendManagedCall): served from the saved copy while fresh,
 * loaded again when stale or when forceRefresh asks for it.
 */
interface ManagedFlow<RESPONSE> {
    suspend fun get(forceRefresh: Boolean): RESPONSE
}
