package unnamed;

/**
 * The network part of the application component.
 */
public interface NetworkComponent {
}
