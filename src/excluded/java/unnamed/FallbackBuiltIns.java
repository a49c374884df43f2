/*
 * Single shared Source labelled FallbackBuiltIns, created and enabled once in the static
 * initialiser. It is reachable through the static getInstance or through the Companion object, and
 * it reports the default declaration filter.
 */
package unnamed;

public final class FallbackBuiltIns extends Source {
    public static final Source instance;

    public static final FallbackBuiltIns.Companion Companion;
    static {
        Companion = new FallbackBuiltIns.Companion(null);
        FallbackBuiltIns createFallbackBuiltIns = new FallbackBuiltIns();
        instance = createFallbackBuiltIns;
    }

    public FallbackBuiltIns() {
        super(new NamedStorage("FallbackBuiltIns"));
        // Enabling happens in the constructor, so the shared instance is already enabled before
        // any caller can obtain it.
        setEnabled(true);
    }

    public static final Source getInstance() {
        return instance;
    }

    @Override
    public DeclarationFilter.Default getDeclarationFilter() {
        return DeclarationFilter.Default.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; the static initialiser calls this form with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Source getInstance() {
            return FallbackBuiltIns.getInstance();
        }
    }
}
