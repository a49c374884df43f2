// Stand-in for the airline's OAuth token service (a sign-in service, not rebuilt): a plain grant
// endpoint that lets the app's token requests run. POST /grant with form fields answers a new
// token per request, in the shape the app's OAuthResponse reads: the public grant and an
// authorization code get a new access and refresh token, and a refresh grant does so only for a
// refresh token that this server or the token exchange (TokenExchangeHandler) issued; a member's
// refresh token gives a new access token of the same member (DataSet.SESSIONS). Nothing is checked
// against any account.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class OAuthGrantHandler implements HttpHandler {

    static final String PATH = "/grant";

    static final long ACCESS_TOKEN_SECONDS = 3600;
    static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 3600;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> form = form(exchange);
        String grantType = form.get("grant_type");
        if (grantType == null || grantType.isEmpty()) {
            error(exchange, "invalid_request", "grant_type is missing");
        } else if (grantType.equals("refresh_token")) {
            String member = form.get("refresh_token") == null ? null : DataSet.REFRESH_TOKENS.remove(form.get("refresh_token"));
            if (member != null) {
                StandInServer.sendJson(exchange, issue(member));
            } else {
                error(exchange, "invalid_grant", "unknown refresh token");
            }
        } else if (grantType.equals("authorization_code")) {
            String code = form.get("code");
            if (code == null || code.isEmpty()) {
                error(exchange, "invalid_request", "code is missing");
            } else {
                StandInServer.sendJson(exchange, issue(""));
            }
        } else if (grantType.startsWith("urn:")) {
            StandInServer.sendJson(exchange, issue(""));
        } else {
            error(exchange, "unsupported_grant_type", grantType);
        }
    }

    /** New tokens for this member's membership number, or "" for the app's own grant. */
    private Map<String, Object> issue(String member) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        if (!member.isEmpty()) {
            DataSet.SESSIONS.put(accessToken, member);
        }
        DataSet.REFRESH_TOKENS.put(refreshToken, member);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", accessToken);
        token.put("refresh_token", refreshToken);
        token.put("expires_in", ACCESS_TOKEN_SECONDS);
        token.put("ba_refresh_expires_in", REFRESH_TOKEN_SECONDS);
        token.put("token_type", "Bearer");
        return token;
    }

    private static void error(HttpExchange exchange, String error, String description) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        StandInServer.send(exchange, 400, "application/json", new com.google.gson.Gson().toJson(body));
    }

    /** The url-encoded form fields of the request body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
