package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Carries a caught exception, while every context lookup goes to originalContext.
 */
internal class ExceptionCoroutineContext(
    val exception: Throwable,
    /**
     * The original context of the coroutine.
     */
    private val originalContext: CoroutineContext
) : CoroutineContext by originalContext
