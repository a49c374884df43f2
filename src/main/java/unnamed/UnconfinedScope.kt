/*
 * Coroutine scope with an empty context, so it holds no Job or dispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object UnconfinedScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext
}
