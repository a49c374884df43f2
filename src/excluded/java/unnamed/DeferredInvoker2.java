/*
 * Holds one content item and, when invoked with no arguments, returns what hideModuleSection gives
 * for that item.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class DeferredInvoker2 implements Function0 {
    public final ContentHolder.ContentItem target;

    public DeferredInvoker2(ContentHolder.ContentItem contentItem) {
        this.target = contentItem;
    }

    @Override
    public Object invoke() {
        // Called through a typed null receiver
        return ((ContentHolder.ContentItem) null).hideModuleSection(this.target);
    }
}
