/*
 * Holds one mutable static string; reassigning VALUE changes it for every reader.
 */
package unnamed;

public final class StringConstants2 {
    public static String VALUE = "gb4";
}
