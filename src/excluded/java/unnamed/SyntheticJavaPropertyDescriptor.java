/*
 * Property descriptor built from a Java getter and an optional setter. Modality, visibility and
 * source come from the getter, the name comes from the overridden property, and the annotation
 * list is empty. The property is mutable exactly when a setter is given. The setter may be null,
 * but the getter and the overridden property may not.
 */
package unnamed;

public final class SyntheticJavaPropertyDescriptor extends PropertyDescriptorImpl {
    public final JavaMethodDescriptor getterMethod;
    public final JavaMethodDescriptor setterMethod;
    public final PropertyDescriptor overriddenProperty;

    public SyntheticJavaPropertyDescriptor(ClassDescriptor ownerDescriptor,
                                           JavaMethodDescriptor getterMethod,
                                           JavaMethodDescriptor setterMethod,
                                           PropertyDescriptor overriddenProperty) {
        super(ownerDescriptor, AnnotationList.Companion.getEmpty(), getterMethod.getModality(), getterMethod.getVisibility(), setterMethod != null, overriddenProperty.getName(), getterMethod.getSource(), null, Config.Kind.DECLARATION, false, null);
        Intrinsics.checkNotNullParameter(ownerDescriptor, "ownerDescriptor");
        Intrinsics.checkNotNullParameter(getterMethod, "getterMethod");
        Intrinsics.checkNotNullParameter(overriddenProperty, "overriddenProperty");
        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
        this.overriddenProperty = overriddenProperty;
    }
}
