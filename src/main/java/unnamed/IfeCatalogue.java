package unnamed;

import com.ba.mobile.connect.messagefactory.GetIFEContentMessageFactory;
import com.ba.mobile.connect.parser.IfeContentParser;
import com.ba.mobile.connect.xml.ife.IfeItem;
import com.ba.mobile.connect.xml.ife.IfeListing;
import com.ba.mobile.enums.UrlEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The in-flight film catalogue, read from the entertainment listing service (UrlEnum.IFE_CONTENT,
 * the query of GetIFEContentMessageFactory, the answer read by IfeContentParser). The screens know
 * the flight by its date and its entertainment system, which the query carries as its flight.
 * Buckets are the listing's genres; a film is in each genre that its comma-separated genre names.
 */
public final class IfeCatalogue {

    /** Where the view models fetch, off the main thread. */
    static final ExecutorService IO = Executors.newCachedThreadPool();

    private IfeCatalogue() {
    }

    /**
     * The listing of the flight on flightDate (yyyy-MM-dd; today when null); a null flightSystem
     * asks for the whole programme of that date. An answer that is no listing, or a listing with an
     * error, throws IllegalStateException; a failed connection throws IOException.
     */
    static IfeListing fetch(String flightDate, String flightSystem) throws IOException, ParseException {
        GetIFEContentMessageFactory factory = new GetIFEContentMessageFactory();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("depatureDate", flightDate == null ? new Date() : DateUtils.getDateFormat().parse(flightDate));
        parameters.put("flightNumber", flightSystem);
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlEnum.IFE_CONTENT.getUrl() + "?" + factory.buildBody(parameters)).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("Entertainment listing answered HTTP " + connection.getResponseCode());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toString(StandardCharsets.UTF_8.name());
            }
            IfeContentParser parser = new IfeContentParser();
            ServerResponse listing = parser.parseXml(body, factory).getFirstXmlElement();
            if (!parser.isValidResponse(listing) || !(listing instanceof IfeListing)) {
                throw new IllegalStateException(listing instanceof IfeListing ? parser.extractMessage(listing) : "Unreadable entertainment listing");
            }
            return (IfeListing) listing;
        } finally {
            connection.disconnect();
        }
    }

    /** The id of the bucket of this genre. */
    static long bucketId(String genre) {
        return genre.trim().toLowerCase(Locale.UK).hashCode() & 0xffffffffL;
    }

    /** The listing's genres, in the order they first appear. */
    static List<Bucket> buckets(IfeListing listing) {
        Map<Long, Bucket> buckets = new LinkedHashMap<>();
        for (IfeItem item : listing.getIfeItems()) {
            for (String genre : genres(item)) {
                buckets.putIfAbsent(bucketId(genre), new Bucket(bucketId(genre), genre));
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /** The films of the bucket, in listing order. */
    static List<Movie> movies(IfeListing listing, long bucketId) {
        List<Movie> movies = new ArrayList<>();
        for (IfeItem item : listing.getIfeItems()) {
            for (String genre : genres(item)) {
                if (bucketId(genre) == bucketId) {
                    movies.add(movie(item));
                    break;
                }
            }
        }
        return movies;
    }

    /** The film with this id, or null. */
    static Movie movie(IfeListing listing, long movieId) {
        for (IfeItem item : listing.getIfeItems()) {
            if (String.valueOf(movieId).equals(item.getId())) {
                return movie(item);
            }
        }
        return null;
    }

    private static List<String> genres(IfeItem item) {
        List<String> genres = new ArrayList<>();
        if (item.getGenre() != null) {
            for (String genre : item.getGenre().split(",")) {
                if (!genre.trim().isEmpty()) {
                    genres.add(genre.trim());
                }
            }
        }
        return genres;
    }

    private static Movie movie(IfeItem item) {
        Long year = number(item.getYear());
        return new Movie(number(item.getId()), item.getTitle(), year == null ? null : year.intValue(),
                number(item.getRuntime()), item.getGenre(), item.getBbfcRating(), item.getIntro(), item.getCast(),
                item.getDirector(), item.getLanguage(), item.getSubtitles(), item.getTrailer(),
                item.getImages() == null || item.getImages().getMedium() == null ? null : item.getImages().getMedium().getValue(),
                item.getImages() == null || item.getImages().getLarge() == null ? null : item.getImages().getLarge().getValue());
    }

    private static Long number(String text) {
        try {
            return text == null ? null : Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
