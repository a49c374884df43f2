/*
 * Descriptor for the target annotation whose value arguments are built lazily. The constructor
 * registers a lazy value, through ProxyInvoker, with the context's storage manager. Reading
 * getAllValueArguments2 resolves that value through the property delegate. computeValueArguments
 * passes the annotation's value through AnnotationTargetMapper.createTargetsValue and puts the
 * result in a one-entry map keyed by the TargetAnnotationNames name.
 */
package unnamed;

import java.util.Map;

public final class LazyAnnotationDescriptor extends LazyAnnotationBase {
    /**
     * Property reference for allValueArguments, passed to the delegate getter as the property
     * being read.
     */
    public static final KPropertyDescriptor<Object>[] delegatedProperties = new KPropertyDescriptor[]{ReflectionHelper.property1(new PropertyReference(LazyAnnotationDescriptor.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};

    public final ValueSupplier2 allValueArguments;

    public LazyAnnotationDescriptor(ClassDescriptorInfo classDescriptorInfo, LazyContext lazyContext) {
        super(lazyContext, classDescriptorInfo, StandardNames.FqNames.target);
        Intrinsics.checkNotNullParameter(classDescriptorInfo, "annotation");
        Intrinsics.checkNotNullParameter(lazyContext, "c");
        this.allValueArguments = lazyContext.getStorageManager().createLazyValue(new ProxyInvoker(this));
    }

    /**
     * An ElementParent value passes its elements, and a single EnumValue is wrapped in a one-item
     * list. Any other value gives an empty map. createTargetsValue always returns a new
     * ArrayValue, so both handled cases give a one-entry map, even when that array is empty.
     */
    public static final Map computeValueArguments(LazyAnnotationDescriptor annotationDescriptor) {
        ConstantValue createTargetsValue;
        Map map;
        KName value = annotationDescriptor.getValue();
        if (value instanceof ElementParent) {
            createTargetsValue = AnnotationTargetMapper.INSTANCE.createTargetsValue(((ElementParent) annotationDescriptor.getValue()).getElements());
        } else if (value instanceof EnumValue) {
            createTargetsValue = AnnotationTargetMapper.INSTANCE.createTargetsValue(CollectionsJvmKt.listOf(annotationDescriptor.getValue()));
        } else {
            createTargetsValue = null;
        }
        if (createTargetsValue != null) {
            map = MapsKt2.mapOf(PairsKt.pairOf(TargetAnnotationNames.INSTANCE.getFqName(), createTargetsValue));
        } else {
            map = null;
        }
        if (map == null) {
            return LocaleFormatters.emptyMap();
        }
        return map;
    }

    public static Map getValueArguments(LazyAnnotationDescriptor lazyAnnotationDescriptor) {
        return computeValueArguments(lazyAnnotationDescriptor);
    }

    @Override
    public Map<Name2, ConstantValue<Object>> getAllValueArguments2() {
        return (Map) ProviderDelegatesKt.getValue(this.allValueArguments, this, delegatedProperties[0]);
    }
}
