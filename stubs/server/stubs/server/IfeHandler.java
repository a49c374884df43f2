// Stand-in for the airline's in-flight entertainment listing service: the XML listing of the films
// shown on a date's flight (query: when=yyyy-MM-dd, flight_no=the flight's number or system, class,
// ife_trailer_button). The films are DataSet.FILMS showing in that month; a flight of DataSet.SCHEDULE
// is answered by its aircraft (one without screens gets the listing's error); no flight, the whole
// programme. Image and trailer addresses are paths on this server, which serves none of them.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;

final class IfeHandler implements HttpHandler {

    static final String PATH = "/travel/ife/public/en_gb/listing";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        LocalDate when;
        try {
            when = LocalDate.parse(String.valueOf(StandInServer.query(exchange, "when")));
        } catch (DateTimeParseException e) {
            send(exchange, "<listing items=\"0\"><error>Invalid date</error></listing>");
            return;
        }
        String flight = StandInServer.query(exchange, "flight_no");
        if (flight != null && !flight.isEmpty() && !"null".equals(flight)) {
            String number = flight.replaceAll("\\D", "");
            Object[] scheduled = null;
            for (Object[] row : DataSet.SCHEDULE) {
                if (!number.isEmpty() && Integer.parseInt(number) == Integer.parseInt((String) row[0])) {
                    scheduled = row;
                }
            }
            if (scheduled == null) {
                send(exchange, "<listing items=\"0\"><error>Unknown flight " + xml(flight) + "</error></listing>");
                return;
            }
            if (!DataSet.IFE_AIRCRAFT.contains(scheduled[5])) {
                send(exchange, "<listing items=\"0\"><error>No entertainment on this flight</error></listing>");
                return;
            }
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/travel/ife/public/";
        boolean trailers = "true".equals(StandInServer.query(exchange, "ife_trailer_button"));
        StringBuilder items = new StringBuilder();
        int count = 0;
        for (Object[] film : DataSet.FILMS) {
            String months = (String) film[11];
            if (!months.isEmpty() && !Arrays.asList(months.split(",")).contains(String.valueOf(when.getMonthValue()))) {
                continue;
            }
            count++;
            String id = (String) film[0];
            items.append("<item id=\"").append(id).append("\"><title>").append(xml((String) film[1])).append("</title>")
                    .append("<images><large height=\"720\" width=\"1280\">").append(base).append("images/").append(id).append("-large.jpg</large>")
                    .append("<medium height=\"450\" width=\"300\">").append(base).append("images/").append(id).append("-medium.jpg</medium></images>")
                    .append("<genre>").append(xml((String) film[4])).append("</genre><cast>").append(xml((String) film[5])).append("</cast>")
                    .append("<director>").append(xml((String) film[6])).append("</director><language>").append(xml((String) film[7])).append("</language>")
                    .append("<runtime>").append(film[3]).append("</runtime><year>").append(film[2]).append("</year>")
                    .append("<intro>").append(xml((String) film[10])).append("</intro><bbfc_rating>").append(film[9]).append("</bbfc_rating>");
            if (trailers && (Boolean) film[12]) {
                items.append("<ife_trailer_button>").append(base).append("trailers/").append(id).append(".mp4</ife_trailer_button>");
            }
            items.append("<subtitles>").append(xml((String) film[8])).append("</subtitles></item>");
        }
        send(exchange, "<listing total=\"" + DataSet.FILMS.length + "\" count=\"" + count + "\" items=\"" + count + "\">" + items + "</listing>");
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        StandInServer.send(exchange, 200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
