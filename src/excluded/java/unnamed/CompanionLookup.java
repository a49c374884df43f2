/*
 * A no-argument callback that resolves a value from the captured registry through its accessor
 * each time it is invoked.
 */
package unnamed;

public class CompanionLookup implements ZeroArgFunction
{
    public final ComponentRegistry owner;
    public CompanionLookup(final ComponentRegistry owner)
    {
        this.owner = owner;
    }

    @Override
    public Object invoke()
    {
        return ComponentRegistry.ComponentRegistryAccessor.resolve(owner);
    }
}
