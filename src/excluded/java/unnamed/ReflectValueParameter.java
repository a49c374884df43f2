/*
 * Describes one parameter taken from reflection: its type, its raw annotation array, an optional
 * name and a vararg flag. Annotation queries are answered by AnnotationLookup over the stored
 * array.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public final class ReflectValueParameter extends ReflectElementBase implements ValueParameterModel {
    public final ReflectTypeModel type;
    public final Annotation[] annotations;
    /**
     * May be null; getName then returns null instead of a Name2.
     */
    public final String name;
    public final boolean vararg;

    @Override
    public AnnotationModel findAnnotation(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return AnnotationLookup.findAnnotation(this.annotations, fqName);
    }

    @Override
    public List<AnnotationModel> getAnnotations() {
        return AnnotationLookup.toAnnotationList(this.annotations);
    }

    public ReflectValueParameter(ReflectTypeModel type, Annotation[] reflectAnnotations, String name, boolean vararg) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(reflectAnnotations, "reflectAnnotations");
        this.type = type;
        this.annotations = reflectAnnotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public ReflectTypeModel getType() {
        return this.type;
    }

    @Override
    public boolean isVararg() {
        return this.vararg;
    }

    @Override
    public boolean hasDefaultValue() {
        // Always false, whatever the wrapped data holds.
        return false;
    }

    @Override
    public Name2 getName() {
        String name = this.name;
        return name != null ? Name2.fromString(name) : null;
    }

    public String toString() {
        // Example: a vararg parameter named args prints as the class name, then ": vararg args: "
        // and the type; without a name the middle shows null.
        return ReflectValueParameter.class.getName() + ": " + (this.isVararg() ? "vararg " : "") + this.getName() + ": " + this.getType();
    }
}
