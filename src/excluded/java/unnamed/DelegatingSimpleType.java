/*
 * A wrapper type that holds one SimpleType delegate, reports itself as delegated and never
 * nullable, and answers attribute or delegate changes with a new wrapper instead of changing
 * itself. Asking for a nullable form drops the wrapper and returns the delegate's nullable form.
 * replaceWith unwraps a replacement and, when the nullability checks call for it, turns a simple
 * type, or both bounds of a flexible type, into non-nullable form through toNotNullable.
 * toNotNullable wraps again only where requiresNotNullWrapper holds.
 */
package unnamed;

public final class DelegatingSimpleType extends DelegatingBaseType implements TrackingListener {
   public final SimpleType delegate;

   @Override
   public boolean isDelegated() {
      return true;
   }

   @Override
   public SimpleType getDelegate() {
      return this.delegate;
   }

   @Override
   public boolean isMarkedNullable() {
      return false;
   }

   @Override
   public ScopeBase withNullability(boolean isNullable) {
      return this.makeNullable(isNullable);
   }

   @Override
   public SimpleType makeNullable(boolean newNullability) {
      // True returns the delegate's nullable form without this wrapper; false returns this
      // unchanged, because it already reports non-nullable.
      return newNullability ? this.getDelegate().makeNullable(true) : this;
   }

   @Override
   public SimpleType withAttributes(AttributeSet2 newAttributes) {
      return this.copyWithAttributes(newAttributes);
   }

   @Override
   public KotlinTypeWrapper replaceWith(KotlinTypeWrapper replacement) {
      NullChecks.checkParameter(replacement, "replacement");
      ScopeBase unwrapped = replacement.unwrap();
      // A type that neither needs the wrapper nor is nullable is returned as unwrapped, with no
      // conversion.
      if (!TypeNullabilityChecker.requiresNotNullWrapper(unwrapped) && !TypeFlexibilityChecker.isNullable(unwrapped)) {
         return unwrapped;
      } else if (unwrapped instanceof SimpleType) {
         return this.toNotNullable((SimpleType) unwrapped);
      } else if (unwrapped instanceof FlexibleType) {
         FlexibleType flexible = (FlexibleType) unwrapped;
         // Each bound is converted separately, and the enhancement read from the original
         // unwrapped value is put back on the rebuilt flexible type.
         SimpleType lower = this.toNotNullable(flexible.getLowerBound());
         return TypeAttributeFactory2.wrapEnhancement(FlexibleTypeFactory.create(lower, this.toNotNullable(flexible.getUpperBound())), TypeAttributeFactory2.getEnhancement(unwrapped));
      } else {
         // Any unwrapped kind other than SimpleType or FlexibleType ends here.
         throw new CacheStateException();
      }
   }

   public final SimpleType toNotNullable(SimpleType type) {
      SimpleType result = type.makeNullable(false);
      // The check uses the input type, not result, so whether to wrap depends on the type as it
      // was passed in.
      if (TypeNullabilityChecker.requiresNotNullWrapper(type)) {
         result = new DelegatingSimpleType(result);
      }

      return result;
   }

   @Override
   public DelegatingSimpleType copyWithAttributes(AttributeSet2 newAttributes) {
      NullChecks.checkParameter(newAttributes, "newAttributes");
      // The attributes go to the delegate and the result is wrapped again, leaving this instance
      // as it was.
      return new DelegatingSimpleType(this.getDelegate().withAttributes(newAttributes));
   }

   @Override
   public DelegatingSimpleType replaceDelegate(SimpleType delegate) {
      NullChecks.checkParameter(delegate, "delegate");
      return new DelegatingSimpleType(delegate);
   }

   public DelegatingSimpleType(SimpleType delegate) {
      super();
      NullChecks.checkParameter(delegate, "delegate");
      this.delegate = delegate;
   }
}
