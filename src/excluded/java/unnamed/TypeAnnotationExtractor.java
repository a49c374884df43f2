/*
 * Reads annotation data out of hd values for the AnnotationSourceBase built with
 * javaTypeEnhancementState. m looks through to the annotations declared on the annotation's own
 * class, k and l expose its e() value and its class, and c turns argument values into strings by
 * walking each one with collectArgumentValues. o answers false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TypeAnnotationExtractor extends AnnotationSourceBase<hd> {
    public TypeAnnotationExtractor(ov2 javaTypeEnhancementState) {
        super(javaTypeEnhancementState);
        ir2.g(javaTypeEnhancementState, "javaTypeEnhancementState");
    }

    @Override
    public Iterable<hd> m(hd annotations) {
        ir2.g(annotations, "<this>");
        vc descriptor = TripMapper.l(annotations);
        // When TripMapper.l finds no class, or that class has no annotations, the fallback ip0.m()
        // is returned instead of null.
        if (descriptor != null) {
            sd classAnnotations = descriptor.getAnnotations();
            if (classAnnotations != null) {
                return classAnnotations;
            }
        }
        return (Iterable) ip0.m();
    }

    public final List<String> collectArgumentValues(ValueHolder2<?> av) {
        // Recursive: a pi value's b() elements are walked one by one and each element's strings
        // are merged through np0.E into one list, so nested pi values flatten at any depth; an
        // EnumValueValue contributes hp0.e of its c().e(), and any other value gives ip0.m().
        if (av instanceof pi) {
            Iterable iterable = (Iterable) ((pi) av).b();
            ArrayList list = new ArrayList<>();
            for (ValueHolder2 element : (Iterable<ValueHolder2>) iterable) {
                np0.E(list, (Iterable) this.collectArgumentValues(element));
            }
            return list;
        }
        if (av instanceof EnumValueValue) {
            return hp0.e(((EnumValueValue) av).c().e());
        }
        return ip0.m();
    }

    @Override
    public boolean o() {
        return false;
    }

    @Override
    public Iterable<String> c(hd filteredArguments, boolean onlyValue) {
        ir2.g(filteredArguments, "<this>");
        Map localMap = filteredArguments.f();
        ArrayList barray = new ArrayList();
        // Each argument's strings are appended to one list in the map's iteration order, so the
        // result order follows localMap's entry order.
        for (Map.Entry entry : ((Map<Name2, ValueHolder2<?>>) localMap).entrySet()) {
            Name2 nameks = (Name2) entry.getKey();
            ValueHolder2<?> valueks = (ValueHolder2) entry.getValue();
            // With onlyValue set, only the value argument is collected
            List<String> alist = onlyValue && !ir2.b(nameks, my2.c) ? ip0.m() : this.collectArgumentValues(valueks);
            np0.E(barray, alist);
        }
        ArrayList localList = barray;
        return localList;
    }

    @Override
    public FqNamePackage k(hd annotationsWithArg) {
        ir2.g(annotationsWithArg, "<this>");
        return annotationsWithArg.e();
    }

    @Override
    public Object l(hd annotationsWithArg) {
        ir2.g(annotationsWithArg, "<this>");
        tm0 annotationClass = TripMapper.l(annotationsWithArg);
        ir2.d(annotationClass);
        return annotationClass;
    }
}
