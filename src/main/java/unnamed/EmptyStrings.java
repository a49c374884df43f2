package unnamed;

/**
 * Holds an empty string value.
 */
public final class EmptyStrings {
    public static String emptyString = "";
}
