/*
 * Returns true when the wrapper's unwrapped value is a GroupedItemType.
 */
package unnamed;

public final class GroupedItemExtensionsKt {

    

    
    public static final boolean isGroupedItem(KotlinTypeWrapper kotlinTypeWrapper) {
        ir2.g(kotlinTypeWrapper, "<this>");
        return kotlinTypeWrapper.unwrap() instanceof GroupedItemType;
    }
}
