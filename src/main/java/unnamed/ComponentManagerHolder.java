package unnamed;

/**
 * An object that holds a component, read as generatedComponent() or getGeneratedComponent(); an
 * implementer overrides one of the two. The application implements it through
 * GeneratedComponentManager, which is what the activity bases test the application for.
 */
public interface ComponentManagerHolder {

    default Object generatedComponent() {
        return getGeneratedComponent();
    }

    default Object getGeneratedComponent() {
        return generatedComponent();
    }
}
