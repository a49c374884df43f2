/*
 * Exposes reflected class data along with annotation and metadata ownership.
 */
package unnamed;

public interface ClassDataProvider extends AnnotatedElement2, AnnotationOwner, MetadataOwner {
    ReflectClass getClassData();
}
