/*
 * Wraps a non-null map from qualifier target to default qualifier, given at construction; lookups
 * read that same map and return null for a target with no entry.
 */
package unnamed;

import java.util.EnumMap;

public final class DefaultQualifiers {
    public final EnumMap<QualifierTarget, DefaultQualifier> qualifiers;

    public DefaultQualifiers(EnumMap<QualifierTarget, DefaultQualifier> enumMap) {
        Intrinsics.checkNotNullParameter(enumMap, "defaultQualifiers");
        qualifiers = enumMap;
    }

    public final DefaultQualifier getQualifier(QualifierTarget target) {
        return qualifiers.get(target);
    }

    public final EnumMap<QualifierTarget, DefaultQualifier> getQualifiers() {
        return qualifiers;
    }
}
