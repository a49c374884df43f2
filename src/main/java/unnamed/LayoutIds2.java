/*
 * Holds a single public static int identifier that other code reads by name.
 */
package unnamed;

public final class LayoutIds2 {
    public static int different_contact_us_usages = 2130903055; // 0x7f03000f
}
