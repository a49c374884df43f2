/*
 * Zero-argument function that keeps one ContentSourceEntry and, each time it is invoked, returns
 * ContentSource.ContentSourceEntry.getContent for that entry.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class NestedInvoker implements Function0
{

    public final ContentSource.ContentSourceEntry delegate;

    public NestedInvoker(ContentSource.ContentSourceEntry delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public Object invoke()
    {
        return ContentSource.ContentSourceEntry.getContent(delegate);
    }
}
