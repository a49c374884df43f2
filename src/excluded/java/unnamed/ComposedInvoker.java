/*
 * No-argument function that holds a resolver, type info and a job reference, and on each invoke
 * returns ConfigResolver.resolve called with all three.
 */
package unnamed;

public class ComposedInvoker implements ea2 {
    public final ConfigResolver resolver;
    public final ItemTypeInfo typeInfo;
    public final JobRef jobRef;

    public ComposedInvoker(ConfigResolver configResolver, ItemTypeInfo itemTypeInfo, JobRef jobRef) {
        this.resolver = configResolver;
        this.typeInfo = itemTypeInfo;
        this.jobRef = jobRef;
    }

    @Override
    public final Object invoke() {
        return ConfigResolver.resolve(this.resolver, this.typeInfo, this.jobRef);
    }
}
