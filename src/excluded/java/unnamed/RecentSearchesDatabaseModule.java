package unnamed;

import android.content.Context;

import com.ba.mobile.selling.recentsearches.data.database.RecentSearchesDatabase;
import com.google.gson.Gson;

public final class RecentSearchesDatabaseModule implements c75 {

  /**
   * Delegates to RecentSearchesDataModule and passes the database through z05.c.
   */
  public static RecentSearchesDatabase provideRecentSearchesDatabase(Context appContext, Gson gson) {
    return z05.c(RecentSearchesDataModule.INSTANCE.provideRecentSearchesDatabase(appContext, gson));
  }
}
