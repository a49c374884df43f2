package unnamed

/**
 * Fetches the remote config and applies it. Start-up names the same object
 * RemoteConfigFirebaseRepository.
 */
interface RemoteConfigUpdater {
    /** True when the fetch succeeded and its values were applied. */
    suspend fun fetchConfigUpdates(): Boolean
}

typealias RemoteConfigFirebaseRepository = RemoteConfigUpdater
