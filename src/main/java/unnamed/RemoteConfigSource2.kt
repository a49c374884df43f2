/*
 * Declares a suspending source returning configuration as string key-value pairs.
 */
package unnamed

import java.util.HashMap

interface RemoteConfigSource2 {
    suspend fun fetchConfig(): HashMap<String, String>
}
