/*
 * Holds a single public, mutable static string label that any code may reassign.
 */
package unnamed;

public final class ConstantHolder {
    public static String label = "ry5";
}
