/*
 * A global mutable status string in a static field; it starts empty and any caller can overwrite
 * it.
 */
package unnamed;

public final class StatusMessageHolder {
  public static String lastMessage = "";
}
