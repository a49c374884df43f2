/*
 * Stateless static provider: its one method forwards the application Context and Gson, unchanged
 * and in order, to RecentSearchesDataModule's singleton and returns the database it builds.
 */
package unnamed;

import android.content.Context;

import com.ba.mobile.selling.recentsearches.data.database.RecentSearchesDatabase;
import com.google.gson.Gson;

public final class RecentSearchesDatabaseModule implements TypedSource {

  /**
   * Delegates to RecentSearchesDataModule and passes the database through ProviderFactory5.checkNotNullFromProvides.
   */
  public static RecentSearchesDatabase provideRecentSearchesDatabase(Context appContext, Gson gson) {
    return ProviderFactory5.checkNotNullFromProvides(RecentSearchesDataModule.INSTANCE.provideRecentSearchesDatabase(appContext, gson));
  }
}
