package unnamed

import java.util.concurrent.Executor

/**
 * Converts an instance of [Executor] to an instance of [nx0]
 */
public fun Executor.asDispatcher(): nx0 = at1(this)
