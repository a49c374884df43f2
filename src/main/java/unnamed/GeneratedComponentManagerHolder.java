package unnamed;

/**
 * A class that holds its own component manager and hands on its component.
 */
public interface GeneratedComponentManagerHolder extends GeneratedComponentManager {
}
