/*
 * Defers config creation: each invoke passes the captured content to
 * ContentHolder.Content.createConfig and returns its result.
 */
package unnamed;

public class ConfigSupplier implements ZeroArgFunction {
    public final ContentHolder.Content content;

    public ConfigSupplier(final ContentHolder.Content content) {
        this.content = content;
    }

    @Override
    public Object invoke() {
        return ContentHolder.Content.createConfig(this.content);
    }
}
