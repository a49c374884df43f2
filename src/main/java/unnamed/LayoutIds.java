package unnamed;

/**
 * These fields are not final, so every use reads them at runtime rather than copying a constant.
 */
public final class LayoutIds {
  public static int dl_dialog_alert = 2131558552;
  public static int dl_dialog_box = 2131558553;
}
