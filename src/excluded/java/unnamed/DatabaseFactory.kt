/*
 * Builds a MapChangeStore over the helper's readable database, and hands out the AirportDatabase
 * singleton as an AirportRepository.
 */
package unnamed

abstract class DatabaseFactory {

    companion object {
        fun createStore(logger: Logger, dbHelper: AtlasDatabaseHelper): RemoteConfigSource {
            return MapChangeStore(logger) {
                val db = dbHelper.readableDatabase
                db
            }
        }

        fun getTracker(): AirportRepository {
            return AirportDatabase.getInstance()
        }
    }

}
