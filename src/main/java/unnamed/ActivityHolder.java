package unnamed;

/**
 * The screen that the flight-status loaders report back to: the LoaderActivity under the name the
 * flight-status fragments use (MyActivity is one).
 */
public interface ActivityHolder extends LoaderActivity {
}
