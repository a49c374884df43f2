/*
 * Maps Java annotation target and retention names onto their Kotlin counterparts and builds
 * constant values from them. The static initializer fills two lookup maps. One maps element-kind
 * names to sets of KotlinTarget, the other maps retention-policy names to AnnotationRetention.
 * createTargetsValue turns annotation arguments into an ArrayValue of enum entries of the
 * StandardNames.FqNames.elementType class, expanding each name through getTargetKinds.
 * createRetentionValue turns one enum argument into a single retention enum value.
 * resolveTargetType finds the type of the target annotation through the declaration's source and
 * falls back to an error type when that fails.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnnotationTargetMapper {
    /**
     * Single shared instance, assigned in the static block before the maps are built;
     * createTargetsValue reaches getTargetKinds through it.
     */
    public static final AnnotationTargetMapper INSTANCE;
    /**
     * Keyed by Java element-kind name. "PACKAGE" maps to an empty set, so it yields no Kotlin
     * targets. "METHOD" expands to three targets: function, property getter and property setter.
     */
    public static final Map<String, EnumSet<KotlinTarget>> targetsByName;
    /**
     * The Java "CLASS" retention maps to BINARY; RUNTIME and SOURCE keep their names.
     */
    public static final Map<String, AnnotationRetention> retentionByName;

    /**
     * Static entry point that passes the same declaration straight to resolveTargetType.
     */
    public static KotlinTypeWrapper resolveAnnotationTargetType(Declaration module) {
        return resolveTargetType(module);
    }

    static {
        AnnotationTargetMapper annotationTargetMapper = new AnnotationTargetMapper();
        INSTANCE = annotationTargetMapper;
        targetsByName = LocaleFormatters.mapOf(
                PairsKt.pairOf("PACKAGE", EnumSet.noneOf(KotlinTarget.class)),
                PairsKt.pairOf("TYPE", EnumSet.of(KotlinTarget.CLASS, KotlinTarget.FILE)),
                PairsKt.pairOf("ANNOTATION_TYPE", EnumSet.of(KotlinTarget.ANNOTATION_CLASS)),
                PairsKt.pairOf("TYPE_PARAMETER", EnumSet.of(KotlinTarget.TYPE_PARAMETER)),
                PairsKt.pairOf("FIELD", EnumSet.of(KotlinTarget.FIELD)),
                PairsKt.pairOf("LOCAL_VARIABLE", EnumSet.of(KotlinTarget.LOCAL_VARIABLE)),
                PairsKt.pairOf("PARAMETER", EnumSet.of(KotlinTarget.VALUE_PARAMETER)),
                PairsKt.pairOf("CONSTRUCTOR", EnumSet.of(KotlinTarget.CONSTRUCTOR)),
                PairsKt.pairOf("METHOD", EnumSet.of(KotlinTarget.FUNCTION, KotlinTarget.PROPERTY_GETTER, KotlinTarget.PROPERTY_SETTER)),
                PairsKt.pairOf("TYPE_USE", EnumSet.of(KotlinTarget.TYPE))
        );
        retentionByName = LocaleFormatters.mapOf(
                PairsKt.pairOf("RUNTIME", AnnotationRetention.RUNTIME),
                PairsKt.pairOf("CLASS", AnnotationRetention.BINARY),
                PairsKt.pairOf("SOURCE", AnnotationRetention.SOURCE)
        );
    }

    /**
     * Returns null when the argument is not an EnumValue, or when its entry name is not one of the
     * three keys of retentionByName. Example: an entry named CLASS looks up BINARY and yields an
     * enum value with identifier "BINARY" under the annotationRetention class id.
     */
    public final ConstantValue<?> createRetentionValue(KName kName) {
        EnumValue enumValue;
        if (kName instanceof EnumValue) {
            enumValue = (EnumValue) kName;
        } else {
            enumValue = null;
        }
        if (enumValue != null) {
            Map<String, AnnotationRetention> map = retentionByName;
            Name2 w = enumValue.getEnumEntryName();
            AnnotationRetention annotationRetentionVar = map.get(w != null ? w.asString() : null);
            if (annotationRetentionVar != null) {
                ClassIdentifier classIdentifier = ClassIdentifier.Companion.fromFqName(StandardNames.FqNames.annotationRetention);
                // The Kotlin enum constant's own name becomes the identifier, so the result names
                // the Kotlin retention, not the Java one.
                Name2 identifier = Name2.identifier(annotationRetentionVar.name());
                Intrinsics.checkNotNullExpressionValue(identifier, "identifier(...)");
                return new EnumValueValue(classIdentifier, identifier);
            }
            return null;
        }
        return null;
    }

    /**
     * A name with no entry gives an empty set instead of null, so callers can add the result
     * without a check.
     */
    public final Set<KotlinTarget> getTargetKinds(String str) {
        Set<KotlinTarget> set = targetsByName.get(str);
        return set == null ? SetsKt.emptySet() : set;
    }

    /**
     * Drops non-enum arguments. Each remaining entry name expands, in argument order, into zero or
     * more targets, and each target becomes one enum value of the element-type class. Example:
     * [TYPE, METHOD] gives CLASS, FILE, FUNCTION, PROPERTY_GETTER and PROPERTY_SETTER, five
     * values. Targets are gathered in a list, so repeated names give repeated values.
     */
    public final ConstantValue<?> createTargetsValue(List<? extends KName> list) {
        Intrinsics.checkNotNullParameter(list, "arguments");
        Iterable<? extends KName> iterable = list;
        ArrayList arrayList = new ArrayList<>();
        for (Object next : iterable) {
            if (next instanceof EnumValue) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList<>();
        for (EnumValue kTarget : (Iterable<? extends EnumValue>) arrayList) {
            Name2 w = kTarget.getEnumEntryName();
            MutableCollectionsKt.addAll(arrayList2, AnnotationTargetMapper.INSTANCE.getTargetKinds(w != null ? w.asString() : null));
        }
        Iterable<KotlinTarget> arrayList3 = arrayList2;
        ArrayList arrayList4 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arrayList3, 10));
        Iterator<KotlinTarget> it = arrayList3.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ClassIdentifier classIdentifier = ClassIdentifier.Companion.fromFqName(StandardNames.FqNames.elementType);
            Name2 identifier = Name2.identifier(it.next().name());
            Intrinsics.checkNotNullExpressionValue(identifier, "identifier(...)");
            arrayList4.add(new EnumValueValue(classIdentifier, identifier));
        }
        return new ArrayValue(arrayList4, ModuleDescriptorMapper.instance);
    }

    /**
     * Returns the type of the annotation that AnnotationUtils.findAnnotation resolves for the
     * TargetAnnotationNames name on the target class found through the declaration's source. If
     * the lookup or its type is null, it returns an UNMAPPED_ANNOTATION_TARGET_TYPE error type
     * instead.
     */
    public static final KotlinTypeWrapper resolveTargetType(Declaration declaration) {
        KotlinTypeWrapper type;
        Intrinsics.checkNotNullParameter(declaration, "module");
        AnnotationDescriptor findAnnotation = AnnotationUtils.findAnnotation(TargetAnnotationNames.INSTANCE.getFqName(), declaration.getSource().findClass(StandardNames.FqNames.target));
        if (findAnnotation == null || (type = findAnnotation.getType()) == null) {
            return ErrorTypes.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE);
        }
        return type;
    }
}
