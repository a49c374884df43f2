/*
 * An annotation descriptor whose argument map is built lazily through the resolver context's
 * storage manager. It is read through a Kotlin property delegate, so the value is made once on the
 * first read and reused after that. buildDeprecatedAnnotations gives a one-entry map: the message
 * parameter name mapped to the fixed text "Deprecated in Java".
 */
package unnamed;

import java.util.Map;

public final class DeprecatedAnnotationDescriptor extends AnnotationDescriptorBase {
    /**
     * A reflective reference to allValueArguments, passed to LazyValues.getValue as the property
     * that the delegate serves.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{Reflection.property1(new PropertyReference1Impl(DeprecatedAnnotationDescriptor.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};

    public DeprecatedAnnotationDescriptor(ClassDescriptorInfo classDescriptorInfo, ResolverContext context) {
        super(context, classDescriptorInfo, KnownNames.INSTANCE.deprecated);
        Intrinsics.checkNotNullParameter(context, "c");
        // Assigned after super returns, so no argument map exists until getAllValueArguments first
        // runs. DeprecatedArgumentsFactory computes the value.
        annotationsLazy = context.getStorageManager().createLazyValue(DeprecatedArgumentsFactory.INSTANCE);
    }

    public static Map getDeprecatedAnnotations() {
        return buildDeprecatedAnnotations();
    }

    public static final Map buildDeprecatedAnnotations() {
        return MapsKt.mapOf(TuplesKt.to(AnnotationParameterNames.INSTANCE.getMessageName(), new StringConstant("Deprecated in Java")));
    }

    @Override
    public Map<Name, ConstantValue<?>> getAllValueArguments() {
        return (Map) LazyValues.getValue(this.annotationsLazy, this, PROPERTIES[0]);
    }

    public final LazyValue annotationsLazy;
}
