/*
 * Singleton function that passes a ScopeBase argument to ScopeMappings.map and returns its result.
 */
package unnamed;

public class MessageMapper implements Transformer {
    public static final MessageMapper INSTANCE = new MessageMapper();

    @Override
    public Object invoke(Object f) {
        return ScopeMappings.map((ScopeBase) f);
    }
}
