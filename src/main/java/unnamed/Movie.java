package unnamed;

/**
 * An in-flight entertainment film, as its header shows it: title, year, running time in minutes,
 * comma-separated genres and rating.
 */
public class Movie {

    private final String title;
    private final Integer year;
    private final Long duration;
    private final String genres;
    private final String rating;

    public Movie(String title, Integer year, Long duration, String genres, String rating) {
        this.title = title;
        this.year = year;
        this.duration = duration;
        this.genres = genres;
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public Integer getYear() {
        return year;
    }

    public Long getDuration() {
        return duration;
    }

    public String getGenres() {
        return genres;
    }

    /** The genres, as the later film header reads them. */
    public String getGenre() {
        return genres;
    }

    public String getRating() {
        return rating;
    }
}
