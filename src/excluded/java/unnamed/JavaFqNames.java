/*
 * Holds one shared qualified-name constant for java.lang.Class, with a static getter.
 */
package unnamed;

public final class JavaFqNames {
   public static final FqNamePackage javaLangClassFqName = new FqNamePackage("java.lang.Class");

   public static final FqNamePackage getJavaLangClassFqName() {
      return javaLangClassFqName;
   }
}
