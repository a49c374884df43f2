/*
 * Calls SourceRegistry.Entry.resolve on the stored entry each time invoke runs and returns its
 * result.
 */
package unnamed;

public class SourceSupplier2 implements ZeroArgFunction {
    public final SourceRegistry.Entry source;

    public SourceSupplier2(SourceRegistry.Entry source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return SourceRegistry.Entry.resolve(this.source);
    }
}
