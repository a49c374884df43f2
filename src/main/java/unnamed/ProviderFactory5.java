package unnamed;

/**
 * A Dagger factory (a javax.inject.Provider) together with the null checks that the generated
 * provide methods apply to a module's result. Every check hands on to Dagger's
 * checkNotNullFromProvides and returns the value it was given.
 */
public interface ProviderFactory5<T> extends TypedSource<T> {

    static <T> T checkNotNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    static <T> T checkNotNull(T value, String message) {
        return dagger.internal.Preconditions.checkNotNull(value, message);
    }

    static <T> T checkProvided(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    static <T> T checkNotNullFromProvides(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    static <T> T requireNonNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    static <T> T of(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    static <T> T wrap(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    static <T> T unwrap(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
