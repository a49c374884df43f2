/*
 * Builds a KeyValueStore from a preferences DataStore through AppModule.Companion and passes the
 * result through OptionalWrapper.checkNotNull before returning it.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class PreferencesProvider implements TypedSource {
  public static KeyValueStore provide(DataStore<Preferences> preferencesDataStore) {
    return OptionalWrapper.checkNotNull(
        AppModule.Companion.provideKeyValueStore(preferencesDataStore));
  }
}
