/*
 * Supplies the terms acceptance database from the module, passing the result through
 * OptionalWrapper.checkNotNull before returning it.
 */
package unnamed;

import android.content.Context;

import com.ba.mobile.common.remoteconfig.termsandconditions.database.TermsAndConditionsAcceptanceDatabase;

public final class TermsDatabaseProvider implements ProviderFactory5 {
    public static TermsAndConditionsAcceptanceDatabase provide(AppDependenciesModule module, Context context) {
        return OptionalWrapper.checkNotNull(module.provideTermsAndConditionsDatabase(context));
    }
}
