/*
 * Holds one shared string prefix. It is not final, so any reassignment changes it for every
 * reader.
 */
package unnamed;

public final class ConfigConstants {

    public static String prefix = "h20";
}
