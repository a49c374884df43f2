package unnamed;

/**
 * Builds square dimensions: ofSize(3) gives a 3 by 3 Dimension.
 */
public abstract class DimensionFactory {

    public static Dimension ofSize(int size) {
        return new Dimension(size, size);
    }
}
