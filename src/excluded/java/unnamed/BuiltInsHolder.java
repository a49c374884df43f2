/*
 * Builds built-ins objects under the module name DefaultBuiltIns and keeps one shared copy in
 * instanceLazy, which runs BuiltInsInitializer.INSTANCE on first access. Companion.getInstance
 * returns that shared copy, while create and createInstance each return a new object that is
 * already initialized.
 */
package unnamed;

public final class BuiltInsHolder extends BuiltInsBase {
    public static final BuiltInsHolder.Companion Companion = new BuiltInsHolder.Companion();
    public static final LazyValue<BuiltInsHolder> instanceLazy = LazyValues.create(BuiltInsInitializer.INSTANCE);

    public BuiltInsHolder() {
        this(true);
    }

    /**
     * Passing false skips initialize and leaves that call to the caller.
     */
    public BuiltInsHolder(boolean shouldInitialize) {
        super(new ModuleName("DefaultBuiltIns"));
        if (shouldInitialize) {
            this.initialize(false);
        }
    }

    public static final BuiltInsHolder createInstance() {
        return new BuiltInsHolder();
    }

    public static final LazyValue getInstanceLazy() {
        return instanceLazy;
    }

    public static BuiltInsHolder create() {
        return createInstance();
    }

    public static final class Companion {
        public Companion() {
        }

        public final BuiltInsHolder getInstance() {
            return (BuiltInsHolder) BuiltInsHolder.getInstanceLazy().getValue();
        }
    }
}
