/*
 * A no-argument callback that passes the captured holder to the holder class's static provide
 * method on each invocation.
 */
package unnamed;

public class ProviderLambda implements ZeroArgFunction
{
    public final ComponentHolder provider;
    public ProviderLambda(final ComponentHolder provider)
    {
        this.provider = provider;
    }

    @Override
    public Object invoke()
    {
        return ComponentHolder.provide(provider);
    }
}
