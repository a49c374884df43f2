package unnamed;

/**
 * Provides an ApiKeyInterceptor: AwsNetworkModule's header interceptor for the given token store
 * and label holder, passed through OptionalWrapper.wrap.
 */
public final class ProviderModule2 implements TypedSource {

    public static ApiKeyInterceptor provideModel(OAuthTokenStore oAuthTokenStore, LabelHolder labelHolder) {
        return OptionalWrapper.wrap(AwsNetworkModule.INSTANCE.createAwsHeaderInterceptor(oAuthTokenStore, labelHolder));
    }
}
