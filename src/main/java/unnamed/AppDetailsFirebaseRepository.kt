package unnamed

import java.io.IOException

/** The app's published details in the remote config; RemoteConfigViewModel compares its version. */
interface AppDetailsFirebaseRepository {
    /** The newest published app version, such as "4.84". */
    @Throws(IOException::class)
    suspend fun getLatestVersion(): String
}
