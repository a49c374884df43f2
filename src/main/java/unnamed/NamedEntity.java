package unnamed;

/**
 * Abstract base that stores a name set at construction.
 */
public abstract class NamedEntity {

    public final String name;

    public NamedEntity(String name) {
        this.name = name;
    }
}
