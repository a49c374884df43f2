/*
 * Immutable bundle of settings carried with a type while it is resolved: how the type is used, its
 * flexibility, raw and annotation-parameter flags, the type parameters already visited, and an
 * optional default type. No instance is ever changed in place. j, k, l and d each return a copy
 * that replaces exactly one field, going through copy$default, whose bit mask takes every other
 * field from the receiver. equals and hashCode look at every field except visitedTypeParameters,
 * so two instances that differ only in visited parameters are interchangeable as map keys.
 */
package unnamed;

import java.util.Set;

public final class JavaTypeAttributes extends DependencyRequest {
   public final InheritanceKind howThisTypeIsUsed;
   public final Flexibility flexibility;
   public final boolean isRaw;
   public final boolean isForAnnotationParameter;
   public final Set<TypeParameter> visitedTypeParameters;
   public final TypeRef defaultType;

   // Bits set in mask select the default for the corresponding argument.
   public JavaTypeAttributes(InheritanceKind howThisTypeIsUsed, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, TypeRef defaultType, int mask, ConstructorMarker marker) {
      // howThisTypeIsUsed has no default and is always taken as passed. Example: mask 0x24 is 0x20
      // + 4, so isRaw becomes false and defaultType null, while the other arguments are used as
      // given.
      this(howThisTypeIsUsed, (mask & 2) != 0 ? Flexibility.INFLEXIBLE : flexibility, (mask & 4) != 0 ? false : isRaw,
            (mask & 8) != 0 ? false : isForAnnotationParameter, (mask & 0x10) != 0 ? null : visitedTypeParameters,
            (mask & 0x20) != 0 ? null : defaultType);
   }

   public JavaTypeAttributes(InheritanceKind howThisTypeIsUsed, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set<? extends TypeParameter> visitedTypeParameters, TypeRef defaultType) {
      Intrinsics.g(howThisTypeIsUsed, "howThisTypeIsUsed");
      Intrinsics.g(flexibility, "flexibility");
      super(howThisTypeIsUsed, visitedTypeParameters, defaultType);
      this.howThisTypeIsUsed = howThisTypeIsUsed;
      this.flexibility = flexibility;
      this.isRaw = isRaw;
      this.isForAnnotationParameter = isForAnnotationParameter;
      // The caller's set is stored by reference, only cast to the narrower element type.
      this.visitedTypeParameters = (Set<TypeParameter>) visitedTypeParameters;
      this.defaultType = defaultType;
   }

   public final JavaTypeAttributes copy(InheritanceKind howThisTypeIsUsed, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set<? extends TypeParameter> visitedTypeParameters, TypeRef defaultType) {
      Intrinsics.g(howThisTypeIsUsed, "howThisTypeIsUsed");
      Intrinsics.g(flexibility, "flexibility");
      return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
   }

   // Bits set in mask keep the current value of the corresponding field.
   public static JavaTypeAttributes copy$default(JavaTypeAttributes instance, InheritanceKind howThisTypeIsUsed, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, TypeRef defaultType, int mask, Object unused) {
      // Bits 1, 2, 4, 8, 16 and 32 map in order to the six fields, and a set bit discards the
      // passed argument. Example: mask 59 is 1+2+8+16+32, so only bit 4 is clear and only isRaw
      // comes from the argument.
      if ((mask & 1) != 0) {
         howThisTypeIsUsed = instance.howThisTypeIsUsed;
      }

      if ((mask & 2) != 0) {
         flexibility = instance.flexibility;
      }

      if ((mask & 4) != 0) {
         isRaw = instance.isRaw;
      }

      if ((mask & 8) != 0) {
         isForAnnotationParameter = instance.isForAnnotationParameter;
      }

      if ((mask & 16) != 0) {
         visitedTypeParameters = instance.visitedTypeParameters;
      }

      if ((mask & 32) != 0) {
         defaultType = instance.defaultType;
      }

      return instance.copy(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
   }

   @Override
   public TypeRef getDefaultType() {
      return this.defaultType;
   }

   @Override
   public InheritanceKind getHowThisTypeIsUsed() {
      return this.howThisTypeIsUsed;
   }

   @Override
   public Set<TypeParameter> getVisitedTypeParameters() {
      return this.visitedTypeParameters;
   }

   public final boolean isForAnnotationParameter() {
      return this.isForAnnotationParameter;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof JavaTypeAttributes)) {
         return false;
      } else {
         JavaTypeAttributes other = (JavaTypeAttributes)o;
         if (!Intrinsics.b(other.getDefaultType(), this.getDefaultType()) || other.getHowThisTypeIsUsed() != this.getHowThisTypeIsUsed() || other.flexibility != this.flexibility || other.isRaw != this.isRaw || other.isForAnnotationParameter != this.isForAnnotationParameter) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      TypeRef defaultType = this.getDefaultType();
      int result;
      if (defaultType != null) {
         result = defaultType.hashCode();
      } else {
         result = 0;
      }

      // Each step computes result*32 + h, because result += result*31 + h adds the old result once
      // more. Example: with no default type, result starts at 0, becomes the usage kind's hash h1,
      // then 32*h1 plus the flexibility hash, and so on. Int overflow wraps.
      result += result * 31 + this.getHowThisTypeIsUsed().hashCode();
      result += result * 31 + this.flexibility.hashCode();
      result += result * 31 + (this.isRaw ? 1 : 0);
      return result + result * 31 + (this.isForAnnotationParameter ? 1 : 0);
   }

   public final boolean isRaw() {
      return this.isRaw;
   }

   public final Flexibility getFlexibility() {
      return this.flexibility;
   }

   public final JavaTypeAttributes j(boolean isRaw) {
      // Mask 59 leaves only bit 4 clear, so only isRaw is replaced and the false and null
      // placeholders are ignored.
      return copy$default(this, null, null, isRaw, false, null, null, 59, null);
   }

   public JavaTypeAttributes k(TypeRef defaultType) {
      // Mask 31 is 1+2+4+8+16, so only defaultType (bit 32) takes the argument. A null argument
      // clears it.
      return copy$default(this, null, null, false, false, null, defaultType, 31, null);
   }

   public final JavaTypeAttributes l(Flexibility flexibility) {
      Intrinsics.g(flexibility, "flexibility");
      // Mask 61 is 1+4+8+16+32, leaving bit 2 clear, so only flexibility is replaced.
      return copy$default(this, null, flexibility, false, false, null, null, 61, null);
   }

   @Override
   public JavaTypeAttributes d(TypeParameter typeParameter) {
      Intrinsics.g(typeParameter, "typeParameter");
      Set<TypeParameter> visited = this.getVisitedTypeParameters();
      Set updatedVisited;
      // With no recorded set, a one-element set is started instead of extending an existing one.
      if (visited != null) {
         updatedVisited = SetsKt2.plusElement(visited, typeParameter);
      } else {
         updatedVisited = SetBuilders.singletonSet(typeParameter);
      }

      // Mask 47 is 1+2+4+8+32, leaving bit 16 clear, so only visitedTypeParameters changes.
      // Because equals ignores that field, the copy still equals this instance.
      return copy$default(this, null, null, false, false, updatedVisited, null, 47, null);
   }

   @Override
   public String toString() {
      return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility=" + this.flexibility
            + ", isRaw=" + this.isRaw + ", isForAnnotationParameter=" + this.isForAnnotationParameter
            + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ")";
   }
}
