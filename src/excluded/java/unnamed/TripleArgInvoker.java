/*
 * Zero-argument function that captures a resolver, an item type and a job reference at
 * construction and passes all three to ConfigResolver.resolve on each invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class TripleArgInvoker implements Function0
{

    public final ConfigResolver owner;
    public final ItemTypeInfo key;
    public final JobRef scope;

    public TripleArgInvoker(ConfigResolver owner, ItemTypeInfo key, JobRef scope) {
        this.owner = owner;
        this.key = key;
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return ConfigResolver.resolve(owner, key, scope);
    }
}
