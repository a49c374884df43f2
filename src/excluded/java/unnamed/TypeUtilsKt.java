/*
 * Static helpers over Kotlin type wrappers: reading an abbreviation, testing for
 * definitely-not-null types, and preparing types so they become non-null. prepareType and
 * prepareSimpleType first try a DefinitelyNotNullType. Failing that, an intersection type is
 * rebuilt through getFlexibleAbbreviation, and otherwise nullability is dropped.
 * stripAbbreviations calls prepareType on each flexible supertype, so nested intersections are
 * prepared recursively. The WithDefaults variants use bit 1 of a mask to reset
 * correctedNullability to false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TypeUtilsKt {
  public static final AbbreviatedSimpleType getAbbreviation(KotlinTypeWrapper kotlinTypeWrapper) {
    Intrinsics.checkNotNullParameter(kotlinTypeWrapper, "<this>");
    UnwrappedType unwrappedType = kotlinTypeWrapper.unwrap();
    // Any unwrapped type that is not an AbbreviatedSimpleType yields null rather than a cast
    // failure.
    if (!(unwrappedType instanceof AbbreviatedSimpleType)) {
      unwrappedType = null;
    }
    return (AbbreviatedSimpleType) unwrappedType;
  }

  public static final SimpleType getAbbreviatedTypeExpansion(KotlinTypeWrapper kotlinTypeWrapper) {
    Intrinsics.checkNotNullParameter(kotlinTypeWrapper, "<this>");
    AbbreviatedSimpleType abbreviation = getAbbreviation(kotlinTypeWrapper);
    // Null when the type carries no abbreviation; otherwise the result of the abbreviation's own
    // getAbbreviation.
    return abbreviation != null ? abbreviation.getAbbreviation() : null;
  }

  public static final boolean isDefinitelyNotNullType(KotlinTypeWrapper kotlinTypeWrapper) {
    Intrinsics.checkNotNullParameter(kotlinTypeWrapper, "<this>");
    return kotlinTypeWrapper.unwrap() instanceof DefinitelyNotNullType;
  }

  public static final IntersectionTypeConstructor stripAbbreviations(IntersectionTypeConstructor intersectionTypeConstructor) {
    Iterable<KotlinTypeWrapper> supertypes = (Iterable) intersectionTypeConstructor.getSupertypes();
    // The second argument, 10, only affects the list's initial capacity, not its contents.
    Collection<KotlinTypeWrapper> newSupertypes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(supertypes, 10));
    Iterator<KotlinTypeWrapper> it = supertypes.iterator();
    boolean changed = false;
    while (true) {
      boolean hasNext = it.hasNext();
      if (!hasNext) {
        break;
      }
      KotlinTypeWrapper kotlinTypeWrapper = it.next();
      // Flexible supertypes are replaced by prepareType with correctedNullability false (mask 1).
      // Others are kept unchanged and in order, so [A flexible, B] becomes [prepared A, B] and
      // sets changed.
      if (TypeFlexibilityChecker.isFlexible(kotlinTypeWrapper)) {
        kotlinTypeWrapper = prepareTypeWithDefaults(kotlinTypeWrapper.unwrap(), false, 1, null);
        changed = true;
      }
      newSupertypes.add(kotlinTypeWrapper);
    }
    KotlinTypeWrapper alternative = null;
    // When no supertype was flexible, null signals that nothing needs rebuilding;
    // getFlexibleAbbreviation then returns null as well, and prepareType falls back to
    // withNullability(false).
    if (!changed) {
      return null;
    }
    KotlinTypeWrapper originalAlternative = intersectionTypeConstructor.getAlternative();
    // The alternative, when present, gets the same flexible-to-prepared treatment, so it matches
    // the rebuilt supertypes.
    if (originalAlternative != null) {
      alternative = TypeFlexibilityChecker.isFlexible(originalAlternative) ? prepareTypeWithDefaults(originalAlternative.unwrap(), false, 1, null) : originalAlternative;
    }
    return new IntersectionTypeConstructor(newSupertypes).withAlternative(alternative);
  }

  public static UnwrappedType prepareTypeWithDefaults(UnwrappedType unwrappedType, boolean correctedNullability, int mask, Object marker) {
    // Bit 1 of mask overrides the passed correctedNullability with false, and marker is ignored.
    // With mask 1, passing true or false gives the same result.
    if ((mask & 1) != 0) {
      correctedNullability = false;
    }
    return prepareType(unwrappedType, correctedNullability);
  }

  public static final UnwrappedType prepareType(UnwrappedType unwrappedType, boolean correctedNullability) {
    Intrinsics.checkNotNullParameter(unwrappedType, "<this>");
    // A non-null DefinitelyNotNullType wins. Otherwise an intersection is rebuilt, and failing
    // that the type is only made non-nullable.
    DefinitelyNotNullType definitelyNotNullType = DefinitelyNotNullType.Companion.createWithDefaults(DefinitelyNotNullType.INSTANCE, unwrappedType, correctedNullability, false, 4, null);
    if (definitelyNotNullType != null) {
      return definitelyNotNullType;
    }
    SimpleType simpleType = getFlexibleAbbreviation(unwrappedType);
    return simpleType != null ? simpleType : unwrappedType.withNullability(false);
  }

  public static final SimpleType getFlexibleAbbreviation(KotlinTypeWrapper kotlinTypeWrapper) {
    TypeParameter typeParameterConstructor = kotlinTypeWrapper.getConstructor();
    IntersectionTypeConstructor intersectionTypeConstructor = null;
    // Only intersection constructors qualify; any other constructor gives null.
    if (!(typeParameterConstructor instanceof IntersectionTypeConstructor)) {
      typeParameterConstructor = null;
    }
    IntersectionTypeConstructor intersectionTypeConstructor2 = (IntersectionTypeConstructor) typeParameterConstructor;
    if (intersectionTypeConstructor2 == null) {
      return null;
    }
    IntersectionTypeConstructor intersectionTypeConstructorStripAbbreviations = stripAbbreviations(intersectionTypeConstructor2);
    if (intersectionTypeConstructorStripAbbreviations != null) {
      intersectionTypeConstructor = intersectionTypeConstructorStripAbbreviations;
    }
    // Stays null when stripAbbreviations reported no change, so an intersection with no flexible
    // supertypes also returns null.
    if (intersectionTypeConstructor == null) {
      return null;
    }
    return intersectionTypeConstructor.getSimpleType();
  }

  public static SimpleType prepareSimpleTypeWithDefaults(SimpleType simpleType, boolean correctedNullability, int mask, Object marker) {
    // Same mask rule as prepareTypeWithDefaults: bit 1 forces correctedNullability to false, and
    // marker is ignored.
    if ((mask & 1) != 0) {
      correctedNullability = false;
    }
    return prepareSimpleType(simpleType, correctedNullability);
  }

  public static final SimpleType prepareSimpleType(SimpleType simpleType, boolean correctedNullability) {
    Intrinsics.checkNotNullParameter(simpleType, "<this>");
    DefinitelyNotNullType definitelyNotNullType = DefinitelyNotNullType.Companion.createWithDefaults(DefinitelyNotNullType.INSTANCE, simpleType, correctedNullability, false, 4, null);
    if (definitelyNotNullType != null) {
      return definitelyNotNullType;
    }
    SimpleType flexibleAbbreviation = getFlexibleAbbreviation(simpleType);
    // Same order as prepareType, but the fallback uses copyWithNullability(false), so the result
    // is still a SimpleType.
    return flexibleAbbreviation == null ? simpleType.copyWithNullability(false) : flexibleAbbreviation;
  }

  public static final SimpleType withAbbreviation(SimpleType simpleType, SimpleType abbreviatedType) {
    Intrinsics.checkNotNullParameter(simpleType, "<this>");
    Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
    // Dynamic types are returned as they are, so they never carry an abbreviation.
    return DynamicTypes.isDynamic(simpleType) ? simpleType : new AbbreviatedSimpleType(simpleType, abbreviatedType);
  }

  public static final NewCapturedType makeNullableCopy(NewCapturedType newCapturedType) {
    Intrinsics.checkNotNullParameter(newCapturedType, "<this>");
    // Copies every field read from the original, including its marked nullability, and sets only
    // the final flag to true.
    return new NewCapturedType(newCapturedType.getCaptureStatus(), newCapturedType.getConstructor(), newCapturedType.getProjection(), newCapturedType.getAttributes(), newCapturedType.isMarkedNullable(), true);
  }
}
