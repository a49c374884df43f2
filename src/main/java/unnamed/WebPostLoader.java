package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

/**
 * Opens a page that is reached by a form post: the address's query becomes the posted form body,
 * sent to the address without it.
 */
public final class WebPostLoader {

    private WebPostLoader() {
    }

    public static void post(Uri uri, WebView webView) {
        String query = uri.getEncodedQuery();
        String address = uri.buildUpon().encodedQuery(null).build().toString();
        webView.postUrl(address, query == null ? new byte[0] : query.getBytes(StandardCharsets.UTF_8));
    }
}
