package unnamed;

/**
 * What a UiDecoupler hands back as the screen to refresh: an ActivityCallbacks, which is the
 * screen's activity itself or a listener that stands in for it.
 */
public interface ScreenHost {
}
