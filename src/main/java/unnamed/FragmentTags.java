/*
 * Holds one mutable static fragment tag string, initially "fm3".
 */
package unnamed;

public final class FragmentTags  {

     public static String fragmentTag = "fm3";
}
