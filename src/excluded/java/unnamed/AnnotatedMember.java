/*
 * Declares a reflected member that exposes its AnnotatedElement, finds one annotation by
 * FqNamePackage, and lists all annotations.
 */
package unnamed;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

public interface AnnotatedMember extends AnnotatedElement2 {
  AnnotatedElement getElement();

  AnnotationInfo findAnnotation(FqNamePackage fqNamePackage);

  List<AnnotationInfo> getAnnotations();
}
