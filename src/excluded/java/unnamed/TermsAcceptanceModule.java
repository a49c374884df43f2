package unnamed;

import com.ba.mobile.common.remoteconfig.termsandconditions.database.TermsAndConditionsAcceptanceDatabase;

public final class TermsAcceptanceModule implements TypedSource {

    public static TermsAndConditionsDao provideAcceptanceDao(AppDependenciesModule appDependenciesModule, TermsAndConditionsAcceptanceDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appDependenciesModule.provideTermsAndConditionsAcceptanceDao(database));
    }
}
