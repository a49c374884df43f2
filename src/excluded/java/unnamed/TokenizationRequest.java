/*
 * A no-argument function that sends the held payload, encoded with the default charset, as JSON to
 * the tokenizations path under the client's base URL. It returns what the client reads from the
 * response stream.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

public final class TokenizationRequest extends Lambda implements Function0 {
    public final ApiClient apiClient;
    public final String payload;

    @Override
    public final Object invoke() {
        try {
            ApiConfig config = apiClient.config;
            // Calling getClass on the config throws NullPointerException if it is null, before any
            // URL is built.
            config.getClass();
            URL url = new URL(config.getBaseUrl() + "v1/tokenizations/");
            String str = payload;
            Charset charset = Encodings.DEFAULT;
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            InputStream stream = HttpConnections.request(url, null, "application/json", bytes, true, 0, 0, 96);
            apiClient.getClass();
            return ApiClient.readResponse(stream);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public TokenizationRequest(ApiClient client, String body) {
        super(0);
        apiClient = client;
        payload = body;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
