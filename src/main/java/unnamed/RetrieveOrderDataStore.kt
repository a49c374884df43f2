package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The preferences file that RetrieveOrderPreferencesImpl keeps its flag in, one per process. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "retrieve_order_preferences")
