package unnamed;

/**
 * Told how an availability load ended: the error's heading and text (either may be null), or the
 * loaded result.
 */
public interface AvailabilityTaskListener<T> {
    void onError(String errorHeading, String errorText);

    void onRefreshUI(T result);
}
