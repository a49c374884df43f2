/*
 * Holds one public, mutable tag string for the module.
 */
package unnamed;

public final class ModuleTag {public static String tag = "nx6";}
