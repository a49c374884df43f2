// Stand-in for the customer service's token exchange (POST /cust/v1/mobile-callback) that the app
// calls after the Auth0 login: for {"id_token": ...} signed by the Auth0 stand-in (Auth0Handler) and
// not expired, the member of its subject is signed in here: a new access and refresh token in the
// shape the app's ExchangeTokenResponse reads, the access token kept in DataSet.SESSIONS so that
// later calls carrying it answer that member's data, the refresh token in DataSet.REFRESH_TOKENS so
// that the OAuth token service's refresh grant (OAuthGrantHandler) keeps the member signed in. Any
// other token answers 401 with the services' error shape.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class TokenExchangeHandler implements HttpHandler {

    static final String PATH = "/cust/v1/mobile-callback";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject request = new Gson().fromJson(body, JsonObject.class);
        JsonElement idToken = request == null ? null : request.get("id_token");
        JsonObject claims = idToken == null || idToken.isJsonNull() ? null : Auth0Handler.verify(idToken.getAsString());
        DataSet.Customer customer = claims == null ? null : DataSet.customerByMembership(claims.get("sub").getAsString());
        if (customer == null) {
            StandInServer.send(exchange, 401, "application/json",
                    "{\"errors\":[{\"code\":\"401\",\"codeAlias\":\"INVALID_ID_TOKEN\",\"message\":\"the ID token is not valid\"}]}");
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        DataSet.SESSIONS.put(accessToken, customer.membershipNumber);
        DataSet.REFRESH_TOKENS.put(refreshToken, customer.membershipNumber);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", accessToken);
        answer.put("refresh_token", refreshToken);
        answer.put("scope", "LOCK-LEVEL-2 AUTHN-LEVEL-15");
        answer.put("ba_refresh_expires_in", OAuthGrantHandler.REFRESH_TOKEN_SECONDS);
        answer.put("token_type", "Bearer");
        answer.put("expires_in", OAuthGrantHandler.ACCESS_TOKEN_SECONDS);
        StandInServer.sendJson(exchange, answer);
    }
}
