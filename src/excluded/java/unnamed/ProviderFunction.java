/*
 * Zero-argument callback that captures a ComponentLoader, a ProtoMessage and LoadOptions, and
 * passes all three to the static ComponentLoader.load each time it is invoked.
 */
package unnamed;

public class ProviderFunction implements ZeroArgFunction {

    public final ComponentLoader factory;
    public final ProtoMessage repository;
    public final LoadOptions config;

    public ProviderFunction(ComponentLoader function, ProtoMessage repository, LoadOptions config) {
        this.factory = function;
        this.repository = repository;
        this.config = config;
    }

    @Override
    public Object invoke() {
        return ComponentLoader.load(factory, repository, config);
    }
}
