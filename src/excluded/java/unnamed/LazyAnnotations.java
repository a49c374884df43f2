/*
 * Lazily resolved view of the annotations on an AnnotatedElement2 within a ModuleContext. Each
 * ClassDescriptorInfo is turned into an hd through annotationCache, a memoized function created by
 * the context's storage manager around a ForwardingFunction over this instance. mapAnnotation does
 * the resolution itself, through AnnotationResolver with this instance's context and
 * includeInherited flag. findAnnotation and iterator both start from the owner's own annotations
 * and also use AnnotationResolver.loadAnnotation with the owner and context.
 */
package unnamed;

import java.util.Iterator;

public final class LazyAnnotations implements AnnotationList {
    public final boolean includeInherited;
    public final AnnotatedElement2 annotationOwner;
    public final ModuleContext moduleContext;
    public final MemoizedFunction<ClassDescriptorInfo, hd> annotationCache;

    public LazyAnnotations(ModuleContext moduleContext, AnnotatedElement2 annotationOwner, boolean includeInherited) {
        Intrinsics.checkNotNullParameter(moduleContext, "c");
        Intrinsics.checkNotNullParameter(annotationOwner, "annotationOwner");
        this.moduleContext = moduleContext;
        this.annotationOwner = annotationOwner;
        this.includeInherited = includeInherited;
        this.annotationCache = moduleContext.getComponents().getStorageManager().createMemoizedFunction(new ForwardingFunction(this));
    }

    /**
     * Default-argument constructor: when bit value 4 of mask is set, includeInherited is forced to
     * false; otherwise the passed value is kept.
     */
    public LazyAnnotations(ModuleContext ownerContext, AnnotatedElement2 annotationOwner, boolean includeInherited, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(ownerContext, annotationOwner, (mask & 4) != 0 ? false : includeInherited);
    }

    public static hd resolveAnnotation(LazyAnnotations annotations, ClassDescriptorInfo annotatedElement2) {
        return mapAnnotation(annotations, annotatedElement2);
    }

    public static final hd mapAnnotation(LazyAnnotations lazyAnnotations, ClassDescriptorInfo classDescriptorInfo) {
        Intrinsics.checkNotNullParameter(classDescriptorInfo, "annotation");
        return AnnotationResolver.INSTANCE.resolve(classDescriptorInfo, lazyAnnotations.moduleContext, lazyAnnotations.includeInherited);
    }

    @Override
    public hd findAnnotation(FqNamePackage fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        ClassDescriptorInfo classDescriptorInfo = this.annotationOwner.findAnnotation(fqName);
        hd annotation = classDescriptorInfo != null ? this.annotationCache.invoke(classDescriptorInfo) : null;
        // When the owner has no annotation with this name, or the cached mapping yields null, the
        // name is looked up through AnnotationResolver.loadAnnotation instead.
        return annotation != null ? annotation : AnnotationResolver.INSTANCE.loadAnnotation(fqName, this.annotationOwner, this.moduleContext);
    }

    @Override
    public boolean isEmpty() {
        // A deprecated owner counts as non-empty even when its annotation list is empty.
        return this.annotationOwner.getAnnotations().isEmpty() && !this.annotationOwner.isDeprecated();
    }

    @Override // java.lang.Iterable
    public Iterator<hd> iterator() {
        return SequencesKt.z(SequencesKt.M(SequencesKt.I(CollectionUtils2.asSequence((Iterable) this.annotationOwner.getAnnotations()), this.annotationCache), AnnotationResolver.INSTANCE.loadAnnotation(ui6.a.y, this.annotationOwner, this.moduleContext))).iterator();
    }

    @Override
    public boolean hasAnnotation(FqNamePackage fq) {
        return AnnotationList.DefaultImpls.hasAnnotation(this, fq);
    }
}
