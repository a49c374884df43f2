package unnamed;

/**
 * Property delegate getters for value suppliers and providers
 */
public final class ProviderDelegatesKt {
    /**
     * Returns the value of a {@link ValueSupplier2} used as a property delegate
     */
    public static final <T> T getValue(ValueSupplier2<? extends T> $this$getValue, Object thisRef, g33<?> p) {
        // thisRef is not used, and every read invokes the supplier again, so no value is kept
        // between reads.
        ir2.g($this$getValue, "<this>");
        ir2.g(p, "p");
        return $this$getValue.invoke();
    }

    /**
     * Returns the value of a {@link ValueProvider} used as a property delegate
     */
    public static final <T> T getValue(ValueProvider<? extends T> $this$getValue, Object thisRef, g33<?> p) {
        ir2.g($this$getValue, "<this>");
        ir2.g(p, "p");
        return $this$getValue.invoke();
    }
}
