// Stand-in for the airline's web site (the pages the app's mobile web screen opens: policy,
// contact, mobile site, help, register, manage booking ...). Each page is plain HTML built from
// the request: its title comes from DataSet.WEB_PAGES by path, its body names the page's query
// parameters. The cookie choice that a request carries (cookieconsent=acc|ess) is kept and shown
// on later pages that carry none, as the site's consent cookie would be.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

final class WebPagesHandler implements HttpHandler {

    /** The site's page trees. */
    static final String TRAVEL_PATH = "/travel/";
    static final String INFORMATION_PATH = "/en-gb/";

    /** The last cookie choice a page request carried ("acc" or "ess"), null before any. */
    volatile String cookieConsent;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = null;
        for (Map.Entry<String, String> page : DataSet.WEB_PAGES.entrySet()) {
            if (path.startsWith(page.getKey())) {
                title = page.getValue();
                break;
            }
        }
        if (title == null) {
            StandInServer.notFound(exchange);
            return;
        }
        String consent = StandInServer.query(exchange, "cookieconsent");
        if ("acc".equals(consent) || "ess".equals(consent)) {
            cookieConsent = consent;
        }
        String cookies = cookieConsent == null ? "not chosen" : cookieConsent.equals("acc") ? "all cookies" : "essential cookies only";
        StringBuilder html = new StringBuilder("<html><head><title>").append(escape(title)).append("</title></head><body>")
                .append("<h1>").append(escape(title)).append("</h1>")
                .append("<p id=\"cookies\">Cookies: ").append(cookies).append("</p>");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && !query.isEmpty()) {
            html.append("<ul>");
            for (String pair : query.split("&")) {
                html.append("<li>").append(escape(java.net.URLDecoder.decode(pair, java.nio.charset.StandardCharsets.UTF_8))).append("</li>");
            }
            html.append("</ul>");
        }
        StandInServer.send(exchange, 200, "text/html", html.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
