package unnamed;

/**
 * Tells listeners when an activity's retained component is cleared (the activity has finished
 * for good).
 */
public interface ViewModelCleaner {

    void addOnClearedListener(Runnable listener);
}
