package unnamed;

/**
 * An object that holds a component, under the name that the injected views and the reward
 * fragments cast to: a GeneratedComponentManager whose component is also read as getComponent().
 */
public interface ComponentHolder extends GeneratedComponentManager {

    default Object getComponent() {
        return generatedComponent();
    }
}
