/*
 * Adds the OAuth interceptor and one extra interceptor to an OkHttp client builder through
 * NetworkModule4, then passes the builder to z05.c.
 */
package unnamed;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ResultMapper implements c75 {
    public static OkHttpClient.Builder mapResult(OkHttpClient.Builder builder, OAuthInterceptor oAuthInterceptor, Interceptor interceptor) {
        return z05.c(NetworkModule4.instance.addOAuthInterceptors(builder, oAuthInterceptor, interceptor));
    }
}
