package unnamed;

/**
 * The null checks that provide methods apply to a module's result, under the names their callers
 * use. Every check hands on to Dagger's checkNotNullFromProvides and returns the value given.
 */
public final class OptionalWrapper {

    private OptionalWrapper() {
    }

    public static <T> T wrap(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T checkNotNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T requireNonNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T requireProvided(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T checkProvided(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T require(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
