package unnamed

/**
 * Wraps [block] into a suspend lambda with a scope receiver that runs it and drops its result.
 */
fun blockAsScopeBody(block: suspend () -> Any?): suspend ux0.() -> Unit = {
    block()
}
