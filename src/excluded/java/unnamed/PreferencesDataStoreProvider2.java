/*
 * Creates a preferences DataStore for the given context through the shared provider instance,
 * wrapped by z05.c.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class PreferencesDataStoreProvider2 implements c75 {
    public static DataStore<Preferences> createPreferencesDataStore(Context context) {
        return z05.c(PreferencesDataStoreProvider.instance.createDataStore(context));
    }
}
