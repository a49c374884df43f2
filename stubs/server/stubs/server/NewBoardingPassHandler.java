// Stand-in for the airline's new boarding pass service (POST /boardingpasses on the api host) and the
// PDF passes it links to (GET /boardingpasses/{passengerFlightId}.pdf). A passenger flight id is the
// one check-in applicability hands out (CheckInHandler: booking reference, flight number and
// passenger id joined by "-"). Each asked id gets "Success" and the link to its PDF only when the
// check-in stand-in has accepted that passenger on that flight; the service keeps the ids it issued,
// and the PDF link answers only those. The PDF (one A6 page) is written here from the pass's fields:
// name, flight, route, date and times, cabin, seat, acceptance number, and the IATA barcode data
// (BoardingPassHandler.barcode), also drawn as a QR code (ZXing) image.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class NewBoardingPassHandler implements HttpHandler {

    static final String PATH = "/boardingpasses";

    private final CheckInHandler checkIn;

    /** The passenger flight ids whose passes this service issued. */
    private final Set<String> issued = ConcurrentHashMap.newKeySet();

    NewBoardingPassHandler(CheckInHandler checkIn) {
        this.checkIn = checkIn;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.equals(PATH)) {
            issue(exchange);
        } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(PATH + "/") && path.endsWith(".pdf")) {
            pdf(exchange, path.substring(PATH.length() + 1, path.length() - ".pdf".length()));
        } else {
            StandInServer.notFound(exchange);
        }
    }

    private void issue(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (JsonParseException e) {
            body = null;
        }
        JsonArray ids = body == null || !body.has("passengerFlightIds") ? null : body.getAsJsonArray("passengerFlightIds");
        if (ids == null) {
            StandInServer.send(exchange, 400, "application/json", "{\"errors\":[{\"code\":\"INVALID_REQUEST\",\"reason\":\"no passengerFlightIds\"}]}");
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<Map<String, Object>> answer = new ArrayList<>();
        for (JsonElement element : ids) {
            String id = element.getAsString();
            Pass pass = find(id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", id);
            if (pass == null) {
                result.put("status", "NotFound");
                result.put("bpLink", "");
            } else if (pass.acceptance == null) {
                result.put("status", "NotCheckedIn");
                result.put("bpLink", "");
            } else {
                issued.add(id);
                result.put("status", "Success");
                result.put("bpLink", base + PATH + "/" + id + ".pdf");
            }
            answer.add(result);
        }
        StandInServer.sendJson(exchange, answer);
    }

    private void pdf(HttpExchange exchange, String id) throws IOException {
        Pass pass = issued.contains(id) ? find(id) : null;
        if (pass == null || pass.acceptance == null) {
            StandInServer.notFound(exchange);
            return;
        }
        byte[] bytes = pdf(pass);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A passenger on a booked flight, with the check-in stand-in's acceptance (null while not checked in). */
    private static final class Pass {
        final DataSet.Booking booking;
        final DataSet.Segment segment;
        final DataSet.Passenger passenger;
        final CheckInHandler.Acceptance acceptance;

        Pass(DataSet.Booking booking, DataSet.Segment segment, DataSet.Passenger passenger, CheckInHandler.Acceptance acceptance) {
            this.booking = booking;
            this.segment = segment;
            this.passenger = passenger;
            this.acceptance = acceptance;
        }
    }

    /** The pass of a passenger flight id ("CHK246-BA1440-P1"), or null when no such passenger flies. */
    private Pass find(String passengerFlightId) {
        for (DataSet.Booking booking : DataSet.allBookings()) {
            for (DataSet.Segment segment : booking.segments) {
                for (DataSet.Passenger passenger : booking.passengers) {
                    if ((CheckInHandler.journeyId(booking, segment) + "-" + passenger.passengerId).equals(passengerFlightId)) {
                        return new Pass(booking, segment, passenger, checkIn.acceptance(booking, segment, passenger));
                    }
                }
            }
        }
        return null;
    }

    /** One A6 page (297 x 420 points): the pass's fields as text lines and its barcode as a QR code image. */
    static byte[] pdf(Pass pass) {
        DataSet.Segment segment = pass.segment;
        DataSet.Passenger passenger = pass.passenger;
        LocalDateTime departure = segment.departure();
        String[] lines = {
                "Boarding pass",
                passenger.title + " " + passenger.firstName + " " + passenger.lastName,
                "Flight " + segment.flightNumber + "  " + segment.origin + " - " + segment.destination,
                "Date " + departure.toLocalDate() + "  Departs " + departure.toLocalTime(),
                "Boarding " + departure.minusMinutes(40).toLocalTime() + "  Gate closes " + departure.minusMinutes(20).toLocalTime(),
                "Cabin " + BoardingPassHandler.cabinName(segment.cabin) + "  Seat " + pass.acceptance.seat(),
                "Booking " + pass.booking.reference + "  Sequence " + pass.acceptance.acceptanceNumber,
        };
        String data = BoardingPassHandler.barcode(pass.booking, segment, passenger, pass.acceptance);
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 20 395 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(escape(line)).append(") Tj T*\n");
        }
        text.append("/F1 6 Tf (").append(escape(data)).append(") Tj\nET\n");
        // The QR code: 160 points wide below the text.
        text.append("q 160 0 0 160 68 40 cm /Im1 Do Q\n");

        com.google.zxing.common.BitMatrix matrix;
        try {
            matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(data, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
        int width = matrix.getWidth(), height = matrix.getHeight(), rowBytes = (width + 7) / 8;
        byte[] image = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 1 bit per pixel, 1 = white.
                if (!matrix.get(x, y)) {
                    image[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }

        Writer pdf = new Writer();
        pdf.object("<< /Type /Catalog /Pages 2 0 R >>");
        pdf.object("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        pdf.object("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 297 420] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> /XObject << /Im1 6 0 R >> >> >>");
        pdf.stream("<<", text.toString().getBytes(StandardCharsets.US_ASCII));
        pdf.object("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        pdf.stream("<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                + " /ColorSpace /DeviceGray /BitsPerComponent 1", image);
        return pdf.finish();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "?");
    }

    /** Writes numbered objects, then the cross-reference table with each object's byte offset. */
    private static final class Writer {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final List<Integer> offsets = new ArrayList<>();

        Writer() {
            write("%PDF-1.4\n");
        }

        void object(String body) {
            begin();
            write(body + "\nendobj\n");
        }

        /** A stream object: its dictionary's opening (without ">>"), then the bytes. */
        void stream(String dictionary, byte[] bytes) {
            begin();
            write(dictionary + " /Length " + bytes.length + " >>\nstream\n");
            out.write(bytes, 0, bytes.length);
            write("\nendstream\nendobj\n");
        }

        void begin() {
            offsets.add(out.size());
            write(offsets.size() + " 0 obj\n");
        }

        byte[] finish() {
            int xref = out.size();
            StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                table.append(String.format("%010d 00000 n \n", offset));
            }
            table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            write(table.toString());
            return out.toByteArray();
        }

        void write(String s) {
            byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
            out.write(bytes, 0, bytes.length);
        }
    }
}
