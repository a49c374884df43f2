/*
 * OkHttp interceptor that moves each request onto the host and path prefix of a base URL from
 * subclasses, and keeps the original scheme, port and query.
 */
package unnamed;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseUrlInterceptor implements Interceptor {
    public String path;
    public String host;
    @NonNull
    public Resources resources;
    public ApiConfig2 settings;

    public BaseUrlInterceptor(@NonNull Resources resources, ApiConfig2 settings) {
        this.resources = resources;
        this.settings = settings;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // The base URL is read again on every call. If it fails to parse, host and path keep their
        // last values, and while they are null the request goes through unchanged.
        this.parseBaseUrl(this.getBaseUrl());
        String currentHost = this.host;
        Request request = original;
        if (currentHost != null) {
            request = original;
            if (this.path != null) {
                // One trailing slash is dropped before joining, so a base path /v2/ and a request
                // path /users give /v2/users.
                HttpUrl url = original.url().newBuilder().host(this.host).encodedPath(this.path.replaceAll("/$", "") + original.url().encodedPath()).build();
                request = original.newBuilder().url(url).build();
            }
        }

        return chain.proceed(request);
    }

    public abstract String getBaseUrl();

    public void parseBaseUrl(String baseUrl) {
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url != null) {
            this.host = url.host();
            this.path = url.encodedPath();
        }

    }
}
