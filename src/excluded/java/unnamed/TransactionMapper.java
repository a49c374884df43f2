package unnamed;

/**
 * Provides the {@link TransaktionChecker} from {@link AppDependenciesModule}.
 */
public final class TransactionMapper implements ProviderFactory {
    public static TransaktionChecker toModel(AppDependenciesModule form) {
        // Static, so callers need no instance; the module's checker is passed through z05.c.
        return z05.c(form.provideTransaktionChecker());
    }
}
