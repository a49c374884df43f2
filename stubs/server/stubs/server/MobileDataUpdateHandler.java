// Stand-in for the airline's mobile data update files (/mobiledataupdate/...): answers the files
// the app downloads from the data set (the outage messages, the top destinations); a file the data set does not hold is not found.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Collections;

final class MobileDataUpdateHandler implements HttpHandler {

    static final String PATH = "/mobiledataupdate/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring(PATH.length());
        if (file.equals("ba-flights/outagemessages.xml")) {
            // The app parses this file with its JSON parser into OutageMessages.
            StandInServer.sendJson(exchange, Collections.singletonMap("outageMessages",
                    RemoteConfigHandler.activeOutages(System.currentTimeMillis())));
        } else if (file.equals("ba-flights/topdestinations.xml")) {
            StringBuilder xml = new StringBuilder("<TopDestinations>");
            for (String cityCode : DataSet.TOP_DESTINATIONS) {
                xml.append("<Destination><CityCode>").append(cityCode).append("</CityCode></Destination>");
            }
            StandInServer.send(exchange, 200, "application/xml", xml.append("</TopDestinations>").toString());
        } else {
            StandInServer.notFound(exchange);
        }
    }
}
