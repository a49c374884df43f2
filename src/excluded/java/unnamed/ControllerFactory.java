/*
 * Returns the Controller built by ControllerModule from the source and dependencies, after passing
 * it through NullChecks.checkProvided.
 */
package unnamed;

public final class ControllerFactory implements ValueFactory {
    public static Controller provide(ControllerSource source, ControllerDependencies dependencies) {
        return NullChecks.checkProvided(ControllerModule.INSTANCE.provideController(source, dependencies));
    }
}
