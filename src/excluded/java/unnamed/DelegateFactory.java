/*
 * A provider whose target is attached after construction: setDelegate stores a delegate once, and
 * get forwards each call to it, so get must not run before the delegate is set.
 */
package unnamed;

public final class DelegateFactory<T> implements ModuleProvider {
    public ModuleProvider<T> delegate;

    public static <T> void setDelegate(ModuleProvider<T> factory, ModuleProvider<T> delegateProvider) {
        setDelegateInternal((DelegateFactory) factory, delegateProvider);
    }

    public static <T> void setDelegateInternal(DelegateFactory<T> instance, ModuleProvider<T> delegateProvider) {
        OptionalWrapper.requireNonNull(delegateProvider);
        // Only the first assignment is accepted; a second one throws IllegalStateException, and
        // get throws the same while no delegate is set.
        if (instance.delegate == null) {
            instance.delegate = delegateProvider;
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public T get() {
        BaseProvider d = this.delegate;
        if (d != null) {
            return (T) d.get();
        }
        throw new IllegalStateException();
    }
}
