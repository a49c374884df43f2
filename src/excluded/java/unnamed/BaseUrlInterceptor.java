package unnamed;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.IOException;

public abstract class BaseUrlInterceptor implements yq2 {
    public String path;
    public String host;
    @NonNull
    public Resources resources;
    public ApiConfig settings;

    public BaseUrlInterceptor(@NonNull Resources resources, ApiConfig settings) {
        this.resources = resources;
        this.settings = settings;
    }

    @Override
    public om5 a(@NonNull yq2.a chain) throws IOException {
        kl5 original = chain.a();
        // If the URL does not parse, host and path keep their earlier values. While both are still
        // null, the request is sent unchanged.
        this.parseBaseUrl(this.getBaseUrl());
        String currentHost = this.host;
        kl5 request = original;
        if (currentHost != null) {
            request = original;
            if (this.path != null) {
                vl2 url = original.k().l().v(this.host).l(this.path).g();
                request = original.i().i(url).b();
            }
        }

        return chain.b(request);
    }

    public abstract String getBaseUrl();

    public void parseBaseUrl(String baseUrl) {
        vl2 url = vl2.n(baseUrl);
        if (url != null) {
            this.host = url.t();
            this.path = url.j();
        }

    }
}
