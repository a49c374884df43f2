/*
 * A no-argument callback that returns what the source holder's static provide method yields for
 * the captured holder.
 */
package unnamed;

public class SourceLambda implements ZeroArgFunction
{
    public final SourceHolder source;
    public SourceLambda(final SourceHolder source)
    {
        this.source = source;
    }

    @Override
    public Object invoke()
    {
        return SourceHolder.provide(source);
    }
}
