/*
 * Builds a client factory builder around NetworkModule's JSON converter factory.
 */
package unnamed;

public final class ComponentBuilderProvider implements ModuleProvider {

    public static ClientFactory.Builder getComponentBuilder() {
        return ClientFactoryBuilders.fromConverterFactory(NetworkModule.Companion.createJsonConverterFactory());
    }
}
