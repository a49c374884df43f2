/*
 * Maps type parameters to type arguments by position: the argument at index i belongs to the
 * parameter at index i. get resolves a key through its constructor's descriptor and returns an
 * argument only when that descriptor is a TypeParameter held by this substitution. The enabled
 * flag is stored as given and reported by isEnabled.
 */
package unnamed;

import java.util.List;

public final class ParameterSubstitution extends SubstitutionBase {
    public final TypeParameter[] parameters;
    public final TypeArgument[] arguments;
    public final boolean enabled;

    /**
     * Default-argument constructor: when bit value 4 is set in mask, enabled is forced to false
     * whatever was passed. For example, mask 4 with enabled true still stores false.
     */
    public ParameterSubstitution(TypeParameter[] parameters, TypeArgument[] arguments, boolean enabled, int mask, DefaultConstructorMarker marker) {
        this(parameters, arguments, (mask & 4) != 0 ? false : enabled);
    }

    public ParameterSubstitution(TypeParameter[] parameters, TypeArgument[] arguments, boolean enabled) {
        Intrinsics.g(parameters, "parameters");
        Intrinsics.g(arguments, "arguments");
        this.parameters = parameters;
        this.arguments = arguments;
        this.enabled = enabled;
        int length = parameters.length;
        int length2 = arguments.length;
    }

    /**
     * Copies both lists into arrays and passes mask 4, so a substitution built from lists always
     * has enabled false.
     */
    public ParameterSubstitution(List<? extends TypeParameter> parameters, List<? extends TypeArgument> argumentsList) {
        this((TypeParameter[]) checkParameter(parameters, "parameters").toArray(new TypeParameter[0]), (TypeArgument[]) checkParameter(argumentsList, "argumentsList").toArray(new TypeArgument[0]), false, 4, (DefaultConstructorMarker) null);
    }

    private static <T> T checkParameter(T value, String name) {
        Intrinsics.g(value, name);
        return value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public TypeArgument get(KotlinTypeWrapper key) {
        Intrinsics.g(key, "key");
        ModuleAwareDescriptor descriptor = key.getConstructor().getDescriptor();
        // Keys whose descriptor is not a TypeParameter, such as class types, get no argument.
        TypeParameter parameter = descriptor instanceof TypeParameter ? (TypeParameter) descriptor : null;
        if (parameter == null) {
            return null;
        }
        int index = parameter.getIndex();
        TypeParameter[] parameters = this.parameters;
        // The index bound stops reads past the parameter array, and the constructor comparison
        // rejects a parameter from another declaration that merely shares the same index.
        if (index < parameters.length && Intrinsics.b(parameters[index].getConstructor(), parameter.getConstructor())) {
            return this.arguments[index];
        }
        return null;
    }

    /**
     * Emptiness is judged by the arguments alone.
     */
    public boolean isEmpty() {
        return this.arguments.length == 0;
    }

    public final TypeArgument[] getArguments() {
        return this.arguments;
    }

    public final TypeParameter[] getParameters() {
        return this.parameters;
    }
}
