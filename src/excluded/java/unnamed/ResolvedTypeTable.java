/*
 * Builds the list of types once at construction; getType then indexes that list directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Type table whose entries from a given index on are rebuilt with a flag set.
 */
public final class ResolvedTypeTable {

    public final List<TypeProjectionHolder> types;

    public ResolvedTypeTable(final ItemListMessage typeTable) {
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        
        List<TypeProjectionHolder> list = typeTable.getItemsList();
        // Without a stored value, the table's own list is used as is. Example: value 2 over four
        // items keeps items 0 and 1 and rebuilds items 2 and 3 with the flag true.
        if (typeTable.hasValue()) {
            final int flexibleIdFrom = typeTable.getValue();
            final List<TypeProjectionHolder> typeList = typeTable.getItemsList();
            Intrinsics.checkNotNullExpressionValue(typeList, "getTypeList(...)");
            final Iterable<TypeProjectionHolder> items = typeList;
            final ArrayList<TypeProjectionHolder> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            int index = 0;
            for (final TypeProjectionHolder item : items) {
                final int nextIndex = index + 1;
                // The index can only go negative after int overflow, which is reported here
                // instead of silently wrapping.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }
                TypeProjectionHolder type = item;
                if (index >= flexibleIdFrom) {
                    type = type.toBuilder().setFlag(true).build();
                }
                result.add(type);
                index = nextIndex;
            }
            list = result;
        }
        Intrinsics.checkNotNullExpressionValue(list, "run(...)");
        this.types = list;
    }

    public final TypeProjectionHolder getType(int i) {
        return types.get(i);
    }
}
