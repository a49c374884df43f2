/*
 * Builds a ModelService from a ServiceClient through ModelModule and returns it wrapped by
 * OptionalWrapper.wrap.
 */
package unnamed;

public final class ModelConverter implements ProviderFactory {
    public static ModelService toModel(ServiceClient client) {
        return OptionalWrapper.wrap(ModelModule.INSTANCE.provideModelService(client));
    }
}
