package unnamed;

/**
 * Describes a loaded Java class as a binary class source. It serves the class's header, class id,
 * file-style location, member visits and annotation visits through reflection rather than
 * class-file bytes. Instances come from Companion.create, which collects the header from the
 * class's annotations and returns null when none is found. Equality depends on the class alone.
 */
public final class ReflectedClassSource implements BinaryClassSource {
   public static final Companion Companion = new Companion(null);
   public final Class<?> javaClass;
   public final ClassHeaderInfo kotlinClassHeader;

   // Overload taking an unused constructor marker.
   public ReflectedClassSource(Class javaClass, ClassHeaderInfo kotlinClassHeader, ConstructorMarker marker) {
      this(javaClass, kotlinClassHeader);
   }

   public ReflectedClassSource(Class<?> javaClass, ClassHeaderInfo kotlinClassHeader) {
      this.javaClass = javaClass;
      this.kotlinClassHeader = kotlinClassHeader;
   }

   @Override
   public ClassHeaderInfo getHeader() {
      return this.kotlinClassHeader;
   }

   @Override
   public ClassIdentifier getClassId() {
      return ReflectClassUtils.classId(this.javaClass);
   }

   @Override
   public String getLocation() {
      String name = this.javaClass.getName();
      RuntimeChecks.checkNotNullExpressionValue(name, "getName(...)");
      // Dots become slashes and .class is appended, so a.b.Outer$Inner yields
      // a/b/Outer$Inner.class.
      return StringUtils3.replace(name, '.', '/', false, 4, null) + ".class";
   }

   @Override
   public void visitMethods(MemberVisitor visitor, byte[] bytes) {
      RuntimeChecks.checkNotNullParameter(visitor, "visitor");
      // The byte array is ignored, and members are read from the class by reflection.
      ReflectKotlinClassLoader.instance.visitMethods(this.javaClass, visitor);
   }

   @Override
   public void visitAnnotations(AnnotationVisitor visitor, byte[] bytes) {
      RuntimeChecks.checkNotNullParameter(visitor, "visitor");
      ReflectKotlinClassLoader.instance.visitAnnotations(this.javaClass, visitor);
   }

   public final Class<?> getJavaClass() {
      return this.javaClass;
   }

   @Override
   public boolean equals(Object other) {
      boolean isSameType = other instanceof ReflectedClassSource;
      boolean result = false;
      if (isSameType) {
         // Only the class is compared, so two sources for one class with different headers are
         // equal; hashCode agrees with this.
         result = RuntimeChecks.areEqual(this.javaClass, ((ReflectedClassSource)other).javaClass);
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.javaClass.hashCode();
   }

   @Override
   public String toString() {
      return ReflectedClassSource.class.getName() + ": " + this.javaClass;
   }

   public static final class Companion {
      public Companion() {
      }

      // Overload taking an unused constructor marker.
      public Companion(ConstructorMarker marker) {
         this();
      }

      public final ReflectedClassSource create(Class<?> klass) {
         RuntimeChecks.checkNotNullParameter(klass, "klass");
         HeaderCollector collector = new HeaderCollector();
         ReflectKotlinClassLoader.instance.visitAnnotations(klass, collector);
         ClassHeaderInfo header = collector.getResult();
         // A class with no collectable header cannot become a source, so callers must handle the
         // null.
         if (header == null) {
            return null;
         } else {
            ConstructorMarker marker = null;
            return new ReflectedClassSource(klass, header, marker);
         }
      }
   }
}
