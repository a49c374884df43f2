/*
 * Fetches protected URL paths from a remote config source and replaces the locally stored copy
 * with them. If any step throws, the paths already in the database are returned.
 */
package unnamed

import java.net.URI

class ProtectedUrlPathListRepositoryImpl(
    private val protectedPathDao: ProtectedPathDao,
    private val appDataFirebaseRepository: RemoteConfigSource
) : UriProvider2 {

    override suspend fun loadUris(): List<URI> {
        return try {
            // A null remote result throws here, so it also falls back to the database.
            val list = appDataFirebaseRepository.getProtectedUrlPaths()!!.paths
            val javaList = CollectionUtils2.toList(list)
            // Clearing first leaves the table holding only the newest remote list.
            protectedPathDao.clearProtectedPaths()

            val array = javaList.map { ProtectedPath(path = it) }.toTypedArray()
            protectedPathDao.insertProtectedPaths(data = *array)

            javaList ?: getPathsFromDatabase()
        } catch (e: Exception) {
            getPathsFromDatabase()
        }
    }

    private suspend fun getPathsFromDatabase(): List<URI> {
        return protectedPathDao.getProtectedPaths().map { it.path }
    }

}
