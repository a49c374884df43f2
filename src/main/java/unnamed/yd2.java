package unnamed;

/**
 * A component owner whose component is read through x().
 */
public interface yd2 extends GeneratedComponentManager {

    Object x();

    @Override
    default Object generatedComponent() {
        return x();
    }
}
