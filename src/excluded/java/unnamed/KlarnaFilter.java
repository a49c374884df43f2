/*
 * Transformer that reports whether a string contains "klarna". The shared INSTANCE can be reused
 * instead of creating new ones.
 */
package unnamed;

public final class KlarnaFilter extends BaseLambda implements Transformer {
    public static final KlarnaFilter INSTANCE = new KlarnaFilter();

    public KlarnaFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        String str = (String) value;
        // A null input fails this check before any search runs.
        NullChecks.checkNotNullArgument(str, "it");
        return StringExtensionsKt.containsDefault(str, "klarna", false, 2, null);
    }
}
