package unnamed

import java.io.IOException

/**
 * The app version that the remote config publishes (its MinimumAppVersion value), read after a
 * fresh fetch so that a version published while the app runs is seen.
 */
class AppDetailsFirebaseRepositoryImpl(
    private val remoteConfigUpdater: RemoteConfigUpdater,
    private val versionProvider: MinimumVersionProvider,
) : AppDetailsFirebaseRepository {

    @Throws(IOException::class)
    override suspend fun getLatestVersion(): String {
        if (!remoteConfigUpdater.fetchConfigUpdates()) {
            throw IOException("Remote config fetch failed")
        }
        return versionProvider.getMinimumAppVersion()
    }
}
