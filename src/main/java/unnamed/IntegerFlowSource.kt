/*
 * Supplies a stream of integers through a suspending call.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface IntegerFlowSource {
    suspend fun integerFlow(): Flow<Int>
}
