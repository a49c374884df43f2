/*
 * Immutable value that pairs a TypeFlexibility qualifier with a warning-only flag; equality,
 * hashing and text are all built from both fields. The mask-taking constructor and copy$default
 * fill in omitted arguments, with mask bit 1 standing for the qualifier and bit 2 for the flag.
 * copy always returns a new instance and leaves the original untouched.
 */
package unnamed;

public final class NullabilityQualifierWithMigrationStatus {
   public final TypeFlexibility qualifier;
   public final boolean forWarningOnly;

   public final TypeFlexibility getQualifier() {
      return this.qualifier;
   }

   public final boolean isForWarningOnly() {
      return this.forWarningOnly;
   }

   public NullabilityQualifierWithMigrationStatus(TypeFlexibility qualifier, boolean isForWarningOnly) {
      NullChecks.checkParameter(qualifier, "qualifier");
      this.qualifier = qualifier;
      this.forWarningOnly = isForWarningOnly;
   }

   // Defaults isForWarningOnly to false when bit 2 of the mask is set
   public NullabilityQualifierWithMigrationStatus(TypeFlexibility qualifier, boolean isForWarningOnly, int mask, DefaultConstructorMarker marker) {
      // Example: mask 2 with isForWarningOnly true gives false; mask 0 keeps true. The qualifier
      // argument is always used and still null-checked.
      this(qualifier, (mask & 2) != 0 ? false : isForWarningOnly);
   }

   public final NullabilityQualifierWithMigrationStatus copy(TypeFlexibility qualifier, boolean isForWarningOnly) {
      NullChecks.checkParameter(qualifier, "qualifier");
      return new NullabilityQualifierWithMigrationStatus(qualifier, isForWarningOnly);
   }

   // Takes unset arguments (per mask bit) from the given instance
   public static NullabilityQualifierWithMigrationStatus copy$default(NullabilityQualifierWithMigrationStatus instance, TypeFlexibility qualifier, boolean isForWarningOnly, int mask, Object marker) {
      // Example: mask 1 takes the qualifier from instance but keeps the given flag, while mask 3
      // reproduces instance field for field.
      if ((mask & 1) != 0) {
         qualifier = instance.qualifier;
      }

      if ((mask & 2) != 0) {
         isForWarningOnly = instance.forWarningOnly;
      }

      return instance.copy(qualifier, isForWarningOnly);
   }

   @Override
   public String toString() {
      return "NullabilityQualifierWithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.forWarningOnly + ")";
   }

   @Override
   public int hashCode() {
      // Combines the same two fields that equals compares, so equal instances always hash alike.
      return this.qualifier.hashCode() * 31 + Boolean.hashCode(this.forWarningOnly);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NullabilityQualifierWithMigrationStatus) {
            NullabilityQualifierWithMigrationStatus status = (NullabilityQualifierWithMigrationStatus) other;
            // The qualifier is compared with ==, by reference, not with equals.
            if (this.qualifier == status.qualifier && this.forWarningOnly == status.forWarningOnly) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
