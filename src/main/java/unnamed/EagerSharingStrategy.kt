/*
 * A SharingStarted that ignores the subscriber count and emits START once, so sharing begins at
 * once and this strategy never stops it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

internal class EagerSharingStrategy() : SharingStarted {
  override fun command(
    subscriptionCount: StateFlow<Int>,
  ): Flow<SharingCommand> =
    flowOf(
      SharingCommand.START,
    )

  override fun toString(): String = "SharingStarted.Eagerly"
}
