package unnamed;

/**
 * Builds an activity component bound to the activity's SavedStateHandleHolder.
 */
public interface ActivityComponentBuilder {

    ActivityComponentBuilder withSavedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);

    ActivityComponent build();
}
