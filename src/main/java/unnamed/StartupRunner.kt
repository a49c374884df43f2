/*
 * Refreshes inactive actions sequentially in insertion order, tracing each refresh.
 */
package unnamed

import androidx.tracing.Trace

class StartupRunner(private val actions: LinkedHashSet<SyncStatusSource>) {
  suspend fun run() {
    actions.forEach { action ->
      if (!action.isActive) {
        try {
          Trace.beginSection("StartupRunner.run.${action.title}")
          action.refresh()
        } finally {
          Trace.endSection()
        }
      }
    }
  }
}
