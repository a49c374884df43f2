/*
 * Declares a titled source with an active flag and a suspending refresh.
 */
package unnamed

interface SyncStatusSource {
    val title: String

    val isActive: Boolean

    suspend fun refresh()
}
