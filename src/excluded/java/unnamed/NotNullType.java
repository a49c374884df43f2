/*
 * Represents a type made definitely non-null by wrapping a delegate type whose nullability is
 * removed; it prints as the delegate followed by " & Any". The nested Factory returns an existing
 * wrapper unchanged, returns null when the type cannot be made definitely non-null unless the
 * check is skipped, and otherwise builds a new wrapper. Changing the delegate or its attributes
 * rebuilds the wrapper with the same stored flag. Asking for a nullable version drops the wrapper
 * and returns the delegate made nullable.
 */
package unnamed;

/**
 * T & Any type.
 */
public final class NotNullType extends DelegatingBaseType implements TypeVariableLike, NotNullMarker {
    public static final Factory Companion = new Factory(null);
    public final BasicType delegate;
    public final boolean nullable;

    public NotNullType(BasicType delegate, boolean nullable) {
        this.delegate = delegate;
        this.nullable = nullable;
    }

    @Override
    public boolean isMarkedNullable() {
        // Always false, whatever the stored flag holds, since the wrapper stands for a type that
        // excludes null.
        return false;
    }

    @Override
    public boolean isDynamicOrTypeParameter() {
        return (getDelegate().getConstructor() instanceof DynamicConstructor) || getDelegate().getConstructor().getDescriptor() instanceof TypeParameterElement;
    }

    @Override
    public ScopeBase makeNullable(boolean newNullability) {
        return withNullability(newNullability);
    }

    @Override
    public NotNullType replaceDelegate(BasicType delegate) {
        Checks.checkNotNullParameter(delegate, "delegate");
        return new NotNullType(delegate, this.nullable);
    }

    @Override
    public ScopeBase replaceAttributes(AttributeSet2 newAttributes) {
        return withAttributes(newAttributes);
    }

    @Override
    public BasicType withNullability(boolean newNullability) {
        // true gives the delegate made nullable, with the wrapper dropped; false returns this
        // unchanged, since it is already non-null.
        return newNullability ? getDelegate().withNullability(newNullability) : this;
    }

    @Override
    public BasicType withAttributes(AttributeSet2 newAttributes) {
        Checks.checkNotNullParameter(newAttributes, "newAttributes");
        return new NotNullType(getDelegate().withAttributes(newAttributes), this.nullable);
    }

    @Override
    public String toString() {
        return getDelegate() + " & Any";
    }

    @Override
    public BasicType getDelegate() {
        return this.delegate;
    }

    @Override
    public Router replaceWithNullable(Router replacement) {
        Checks.checkNotNullParameter(replacement, "replacement");
        // The stored flag, not the replacement's own state, is what prepareType receives alongside
        // the unwrapped replacement.
        return TypeUtilities.prepareType(replacement.unwrap(), this.nullable);
    }

    public NotNullType(BasicType delegate, boolean nullable, ConstructorMarker marker) {
        this(delegate, nullable);
    }

    public final BasicType getUnwrappedDelegate() {
        return this.delegate;
    }

    public static final class Factory {
        public Factory(ConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        public final NotNullType make(ScopeBase scopeBase, boolean checkClassifier, boolean skipCheck) {
            Checks.checkNotNullParameter(scopeBase, "type");
            // A type that is already wrapped is returned as it is, so wrappers never nest.
            if (scopeBase instanceof NotNullType) {
                return (NotNullType) scopeBase;
            }
            if (!skipCheck && !canBeDefinitelyNotNull(scopeBase, checkClassifier)) {
                return null;
            }
            if (scopeBase instanceof FlexibleBoundsType) {
                FlexibleBoundsType flexibleType = (FlexibleBoundsType) scopeBase;
                Checks.areEqual(flexibleType.getLowerBound().getConstructor(), flexibleType.getUpperBound().getConstructor());
            }
            // The delegate is the input converted to a basic type with nullability set to false,
            // and the checkClassifier argument becomes the wrapper's stored flag.
            return new NotNullType(TypeNormalizer.toBasicType(scopeBase).withNullability(false), checkClassifier, null);
        }

        /**
         * Default-argument form: mask bit 2 resets checkClassifier to false and bit 4 resets
         * skipCheck to false, so mask 6 ignores both passed values.
         */
        public static NotNullType make$default(Factory factory, ScopeBase scopeBase, boolean checkClassifier, boolean skipCheck, int mask, Object marker) {
            if ((mask & 2) != 0) {
                checkClassifier = false;
            }
            if ((mask & 4) != 0) {
                skipCheck = false;
            }
            return factory.make(scopeBase, checkClassifier, skipCheck);
        }

        /**
         * Only dynamic types, type parameters, approximated types and placeholders qualify; any
         * other type makes canBeDefinitelyNotNull return false.
         */
        public final boolean isCandidate(ScopeBase scopeBase) {
            return (scopeBase.getConstructor() instanceof DynamicConstructor) || (scopeBase.getConstructor().getDescriptor() instanceof TypeParameterElement) || (scopeBase instanceof ApproximatedType) || (scopeBase instanceof PlaceholderType);
        }

        /**
         * Checks in order: a non-candidate gives false; a placeholder uses the nullable-type
         * check; a classifier without a nullable bound gives true; a type parameter with
         * checkClassifier set uses the nullable-type check; otherwise the result is true only when
         * the type is not a subtype of a nullable type.
         */
        public final boolean canBeDefinitelyNotNull(ScopeBase type, boolean checkClassifier) {
            if (!isCandidate(type)) {
                return false;
            }
            if (type instanceof PlaceholderType) {
                return TypeFlexibilityChecker.isNullableType(type);
            }
            ModuleAwareDescriptor descriptor = type.getConstructor().getDescriptor();
            ClassifierNode classifier;
            if (descriptor instanceof ClassifierNode) {
                classifier = (ClassifierNode) descriptor;
            } else {
                classifier = null;
            }
            if (classifier != null && !classifier.isNullableBound()) {
                return true;
            }
            if (checkClassifier && (type.getConstructor().getDescriptor() instanceof TypeParameterElement)) {
                return TypeFlexibilityChecker.isNullableType(type);
            }
            return !TypeSubtypeChecker.INSTANCE.isSubtypeOfNullable(type);
        }
    }
}
