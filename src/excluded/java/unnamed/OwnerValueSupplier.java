/*
 * Wraps a ContentSource as a Kotlin Function0 whose invoke returns ContentSource.provideValue for
 * that owner.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class OwnerValueSupplier implements Function0 {

    public final ContentSource owner;

    public OwnerValueSupplier(ContentSource owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ContentSource.provideValue(owner);
    }
}
