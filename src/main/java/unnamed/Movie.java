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
    private Long id;
    private String synopsis;
    private String castAndCrew;
    private String directors;
    private String audio;
    private String subtitles;
    private String trailerUrl;
    private String posterUrl;
    private String landscapeImageUrl;

    public Movie(String title, Integer year, Long duration, String genres, String rating) {
        this.title = title;
        this.year = year;
        this.duration = duration;
        this.genres = genres;
        this.rating = rating;
    }

    /** A catalogue film with its details page: id, texts, trailer and the poster and landscape images. */
    public Movie(Long id, String title, Integer year, Long duration, String genres, String rating, String synopsis,
            String castAndCrew, String directors, String audio, String subtitles, String trailerUrl,
            String posterUrl, String landscapeImageUrl) {
        this(title, year, duration, genres, rating);
        this.id = id;
        this.synopsis = synopsis;
        this.castAndCrew = castAndCrew;
        this.directors = directors;
        this.audio = audio;
        this.subtitles = subtitles;
        this.trailerUrl = trailerUrl;
        this.posterUrl = posterUrl;
        this.landscapeImageUrl = landscapeImageUrl;
    }

    public Long getId() {
        return id;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCastAndCrew() {
        return castAndCrew;
    }

    public String getDirectors() {
        return directors;
    }

    public String getAudio() {
        return audio;
    }

    public String getSubtitles() {
        return subtitles;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    /** The image of the film in lists: its poster. */
    public String getThumbnailUrl() {
        return posterUrl;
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
