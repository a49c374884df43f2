/*
 * Declares an element's annotations, lookup of one annotation by FqNamePackage, and a deprecation
 * flag.
 */
package unnamed;

import java.util.Collection;

public interface AnnotatedElement2 extends BaseElement {

    Collection<ClassDescriptorInfo> getAnnotations();

    ClassDescriptorInfo findAnnotation(FqNamePackage fqName);

    boolean isDeprecated();
}
