/*
 * Loads images over HTTP or HTTPS. A cache policy is turned into cache directives, the request
 * goes through the interceptor, and the response body's stream is returned tagged with whether it
 * came from the network or the disk cache. Failed or empty responses become IOException
 * subclasses, and network download sizes are reported to the stats recorder.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;

import android.net.NetworkInfo;

import java.io.IOException;

public class NetworkDownloader extends ImageResult {

    public final HttpInterceptor client;
    public final StatsRecorder stats;

    public NetworkDownloader(HttpInterceptor client, StatsRecorder stats) {
        this.client = client;
        this.stats = stats;
    }

    /**
     * Only the URI scheme is checked, so any other scheme, or a URI without one, is declined.
     */
    @Override public boolean canHandleRequest(ImageRequest data) {
        String scheme = data.uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override public ImageResult.Result load(ImageRequest request, int networkPolicy) throws IOException {
        Request downloaderRequest = buildRequest(request, networkPolicy);
        Response response = client.intercept(downloaderRequest);
        ResponseContent body = response.body();
        // The body is closed before throwing, so a failed response does not keep its resources
        // open.
        if (!response.isSuccessful()) {
            body.close();
            throw new ResponseException(response.code(), request.retryCount);
        }

        // Without a cache response the data came from the network, otherwise from the disk cache.
        ImageLoader.CacheSource cacheSource = response.cacheResponse() == null ? ImageLoader.CacheSource.NETWORK : ImageLoader.CacheSource.DISK;

        // An empty response served from the disk cache is rejected.
        if (cacheSource == ImageLoader.CacheSource.DISK && body.contentLength() == 0) {
            body.close();
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        // Sizes are recorded only for network responses with a positive length; cached responses
        // and zero or negative lengths are not counted.
        if (cacheSource == ImageLoader.CacheSource.NETWORK && body.contentLength() > 0) {
            stats.recordDownloadSize(body.contentLength());
        }

        // The stream stays open and passes to the caller, who becomes responsible for closing it.
        return new ImageResult.Result(body.stream(), cacheSource);
    }

    @Override public boolean supportsRetry() {
        return true;
    }

    @Override public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        // A retry is allowed when no network info is available or the network is connected; the
        // airplane-mode flag is ignored.
        return info == null || info.isConnected();
    }

    @Override public int getType() {
        return 2;
    }

    public static Request buildRequest(ImageRequest request, int networkPolicy) {
        CacheDirectives cacheControl = null;
        // A policy of 0 sets no cache directives, so the request uses the client's default
        // caching.
        if (networkPolicy != 0) {
            // Offline-only takes precedence, so the read and write flags are not consulted in that
            // case.
            if (CachePolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheDirectives.OFFLINE_ONLY;
            } else {
                CacheDirectives.Builder builder = new CacheDirectives.Builder();
                if (!CachePolicy.shouldReadFromDiskCache(networkPolicy)) builder.skipCacheRead();
                if (!CachePolicy.shouldWriteToDiskCache(networkPolicy)) builder.skipCacheWrite();
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(request.uri.toString());
        if (cacheControl != null) {
            builder.cacheDirectives(cacheControl);
        }
        return builder.build();
    }

    /**
     * Carries the HTTP status and the request's retry count so callers can decide how to react.
     */
    public static final class ResponseException extends IOException {
        public final int responseCode;
        public final int retryCount;

        public ResponseException(int responseCode, int retryCount) {
            super("HTTP " + responseCode);
            this.responseCode = responseCode;
            this.retryCount = retryCount;
        }
    }

    public static class ContentLengthException extends IOException {

        public ContentLengthException(String message) {
            super(message);
        }
    }
}
