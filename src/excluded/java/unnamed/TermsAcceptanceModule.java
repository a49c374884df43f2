package unnamed;

import com.ba.mobile.common.remoteconfig.termsandconditions.database.TermsAndConditionsAcceptanceDatabase;

public final class TermsAcceptanceModule implements DependencyFactory {

    public static TermsAcceptanceDao provideAcceptanceDao(AppDependenciesModule appDependenciesModule, TermsAndConditionsAcceptanceDatabase database) {
        return ProvisionChecks.checkNotNullFromProvides(appDependenciesModule.provideTermsAndConditionsAcceptanceDao(database));
    }
}
