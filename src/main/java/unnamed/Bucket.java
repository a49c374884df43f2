package unnamed;

/**
 * One category of the in-flight film catalogue: a genre of the flight's listing. Its id is
 * computed from the genre's name, so it stays the same on every listing that has that genre.
 */
public class Bucket {

    private final long id;
    private final String name;

    public Bucket(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
