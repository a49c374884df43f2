/*
 * A deferred call that loads content, when invoked, from the ContentSource given at construction.
 */
package unnamed;

public class ProviderThunk implements ZeroArgFunction {
    public final ContentSource source;

    public ProviderThunk(ContentSource src) {
        this.source = src;
    }
    
    @Override
    public Object invoke() {
        return ContentSource.Companion.load(this.source);
    }
}
