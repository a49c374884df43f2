/*
 * Builds a set of top-level class identifiers once, at class load: one for each kind in
 * PrimitiveKind.NUMBER_TYPES, plus the string, boolean and enum names. Despite the field name, the
 * set is not limited to numbers. Both getters return the same mutable LinkedHashSet, which keeps
 * insertion order and drops duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class NumberTypes {
    public static final NumberTypes INSTANCE = new NumberTypes();
    public static final Set<ClassIdentifier> numberTypeSet;

    static {
        Iterable<PrimitiveKind> numberTypes = (Iterable) PrimitiveKind.NUMBER_TYPES;
        // The size hint only sets the list's starting capacity, with 10 passed as the fallback
        // value.
        Collection fqNames = new ArrayList<>(CollectionUtils.sizeOrDefault(numberTypes, 10));
        for (PrimitiveKind kind : numberTypes) {
            fqNames.add(BuiltinNames.primitiveFqName(kind));
        }

        Iterable allNames = (Iterable) CollectionExtensions.plus((Collection) CollectionExtensions.plus((Collection) CollectionExtensions.plus(fqNames, BuiltinNames.FQ_NAMES.stringName.toQualifiedName()), BuiltinNames.FQ_NAMES.booleanName.toQualifiedName()), BuiltinNames.FQ_NAMES.enumName.toQualifiedName());
        LinkedHashSet<ClassIdentifier> classIds = new LinkedHashSet<>();
        ClassIdentifier.Companion companion = ClassIdentifier.Companion;
        for (QualifiedName name : (Iterable<QualifiedName>) allNames) {
            classIds.add(companion.topLevel(name));
        }

        numberTypeSet = classIds;
    }

    public final Set<ClassIdentifier> getNumberTypeSet() {
        return numberTypeSet;
    }

    public final Set<ClassIdentifier> getClassIdentifiers() {
        return numberTypeSet;
    }

}
