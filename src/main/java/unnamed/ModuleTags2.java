/*
 * Holds one static tag string that any code may read or reassign.
 */
package unnamed;

public final class ModuleTags2 {
  public static String TAG = "cd7";
}
