/*
 * Zero-argument function that captures a store and an entry and, on each call, returns
 * KeyStore.Entry.lookup applied to both.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class KeyLookupInvoker implements Function0 {

    public final KeyStore owner;
    public final KeyStore.Entry key;

    public KeyLookupInvoker(final KeyStore owner, final KeyStore.Entry key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public Object invoke() {
        return KeyStore.Entry.lookup(owner, key);
    }
}
