/*
 * A read-only view of a variable declaration: its compile-time value plus const, delegated and
 * static flags.
 */
package unnamed;

public interface VariableInfo extends DeclarationInfo {
    ConstantInfo<?> getCompileTimeValue();

    boolean isConst();

    boolean isDelegated();

    boolean isStaticMember();
}
