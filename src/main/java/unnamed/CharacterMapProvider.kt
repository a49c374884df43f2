/*
 * Loads a map from code to description from an SQLite table on a background dispatcher and caches
 * it in memory.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CharacterMapProvider(
    val logger: AppLogger,
    val databaseProvider: () -> SQLiteDatabase,
) : DocumentCharacterProvider {

    var characterMap: HashMap<String, String>? = null

    override suspend fun fetchConfig(): HashMap<String, String> {
        // Once a load has finished, its map is returned without another query, even if the map is
        // empty.
        characterMap?.let { return it }

        return withContext(Dispatchers.Default) {
            val localCharacterMap: HashMap<String, String> = HashMap()
            try {
                databaseProvider.invoke()
                    .rawQuery("select type_code,type_description from foreign_character_map", emptyArray())
                    .use { cursor ->
                        cursor.moveToFirst()
                        // On an empty result, isAfterLast is already true and the loop is skipped;
                        // if a type_code repeats, the last row's description wins.
                        while (!cursor.isAfterLast) {
                            localCharacterMap[cursor.getString(0)] = cursor.getString(1)
                            cursor.moveToNext()
                        }
                    }
            } catch (e: Throwable) {
                // Errors are logged, not thrown; rows read before the failure are still cached and
                // returned.
                logger.e(e)
            }

            characterMap = localCharacterMap
            return@withContext localCharacterMap
        }
    }

}
