/*
 * Builds the app's Preferences DataStore in one call. The file lives in the DataStore directory
 * under PREFERENCES_FILE_NAME. Existing SharedPreferences with that name are migrated in. A
 * corrupt file is replaced with empty preferences. The store runs on an IO scope with a
 * SupervisorJob, so a failed child job does not cancel the scope.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

object PreferencesDataStoreProvider {

    private const val PREFERENCES_FILE_NAME = "BA2GoPrefs"

    /**
     * The exception is ignored, so every stored preference is lost when corruption is detected.
     */
    fun emptyPreferencesOnCorruption(it: CorruptionException): Preferences {
        return emptyPreferences()
    }

    fun preferencesFile(context: Context): File {
        val file = context.preferencesDataStoreFile(PREFERENCES_FILE_NAME)
        return file
    }

    /**
     * Each call builds a new store over the same file, so callers should keep a single instance.
     */
    fun create(appContext: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferencesOnCorruption(it) },
            migrations = listOf(SharedPreferencesMigration(appContext, "BA2GoPrefs")),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { preferencesFile(appContext) }
        )
}
