package unnamed;

/**
 * The same view lookups as ViewFinder, under the name that the native check-in and IFE bindings use.
 */
public final class ViewUtils extends ViewFinder {
    private ViewUtils() {
    }
}
