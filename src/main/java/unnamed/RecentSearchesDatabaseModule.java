package unnamed;

import android.content.Context;

import com.ba.mobile.selling.recentsearches.data.database.RecentSearchesDatabase;
import com.google.gson.Gson;

public final class RecentSearchesDatabaseModule implements TypedSource {

  /**
   * Delegates to RecentSearchesDataModule and passes the database through z05.c.
   */
  public static RecentSearchesDatabase provideRecentSearchesDatabase(Context appContext, Gson gson) {
    return ProviderFactory5.c(RecentSearchesDataModule.INSTANCE.provideRecentSearchesDatabase(appContext, gson));
  }
}
