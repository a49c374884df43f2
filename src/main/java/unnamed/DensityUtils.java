package unnamed;

/**
 * The same display helpers as DisplayUtils, under the name that the availability screens and
 * fare quote dialogs use.
 */
public final class DensityUtils extends DisplayUtils {
    private DensityUtils() {
    }
}
