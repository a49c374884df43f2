/*
 * Read-only view of a reflected class: its outer class, nested classes and names, type parameters,
 * fields, methods, constructors, origin and kind, plus flags such as inner, record, enum, sealed,
 * static and abstract.
 */
package unnamed;

import java.util.Collection;

public interface ReflectClass extends Classifier, AnnotationOwner, ModifierListOwner {
   ReflectClass getOuterClass();

   Collection<ContainedClass> getContainedClasses();

   Collection<TypeParameterElement> getTypeParameters();

   boolean isInner();

   boolean isRecord();

   ClassTypeKind getClassType();

   boolean isEnum();

   boolean isSealed();

   ElementSequence<ContainedClass> getContainedClassSequence();

   Collection<ElementName> getNestedNames();

   ClassOrigin getOrigin();

   Collection<ConstructorElement> getConstructors();

   boolean isStatic();

   Collection<FieldElement> getFields();

   Collection<MethodElement> getMethods();

   boolean isAbstract();
}
