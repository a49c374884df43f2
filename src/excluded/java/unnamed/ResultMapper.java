package unnamed;

public final class ResultMapper implements c75 {
    /**
     * Adds the OAuth interceptors through NetworkModule4, then passes the builder through z05.c.
     */
    public static ei4.a mapResult(ei4.a builder, OAuthInterceptor oAuthInterceptor, yq2 interceptor) {
        return z05.c(NetworkModule4.instance.addOAuthInterceptors(builder, oAuthInterceptor, interceptor));
    }
}
