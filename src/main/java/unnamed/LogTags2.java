/*
 * Holds one public, non-final String field initialised to a fixed short tag.
 */
package unnamed;

public final class LogTags2 {
  public static String TAG = "tc6";
}
