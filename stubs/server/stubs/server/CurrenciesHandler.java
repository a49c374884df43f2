// Stand-in for the airline's currency service: answers each requested (or every known) currency
// with its number of decimal places, in the shape the app's CurrencyDetail reads.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CurrenciesHandler implements HttpHandler {

    static final String PATH = "/currency/v1/currencies";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String codes = StandInServer.query(exchange, "codes");
        List<String> wanted = codes == null || codes.isEmpty() ? DataSet.CURRENCIES : Arrays.asList(codes.split(","));
        List<Map<String, Object>> details = new ArrayList<>();
        for (String code : wanted) {
            if (DataSet.CURRENCIES.contains(code.trim().toUpperCase())) {
                Currency currency = Currency.getInstance(code.trim().toUpperCase());
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("currencyCode", currency.getCurrencyCode());
                detail.put("badecPlacesQty", currency.getDefaultFractionDigits());
                details.add(detail);
            }
        }
        StandInServer.sendJson(exchange, Collections.singletonMap("currencyDetails", details));
    }
}
