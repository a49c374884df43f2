package unnamed;

/**
 * A source of instances of one type: the app's name for Dagger's Factory, a javax.inject.Provider
 * whose get() builds or returns the instance. The factory classes that hold only static create
 * methods also implement it; for them get() has nothing to build from and says so.
 */
public interface TypedSource<T> extends javax.inject.Provider<T> {

    @Override
    default T get() {
        throw new UnsupportedOperationException(getClass().getName() + " provides through its static method only");
    }

    /**
     * A provider method's result must not be null; hands on to Dagger's check.
     */
    static <T> T checkNotNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
