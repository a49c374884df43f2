/*
 * Contract for a function declaration: flag queries for its modifiers, links back to the original
 * and overridden declarations, substitution, and a fluent Copier for making changed copies. Each
 * Copier setter returns a Copier of the same type, so calls chain, and build yields the new
 * declaration of type D.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface FunctionDeclaration extends Config {
    boolean isExpect();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    FunctionDeclaration getOriginal();

    @Override
    Collection<? extends FunctionDeclaration> getOverriddenDescriptors();

    FunctionDeclaration getOriginalVersion();

    Copier<? extends FunctionDeclaration> newCopyBuilder();

    @Override
    DataSource getSource();

    boolean isActual();

    /**
     * Returns a FunctionDeclaration derived through the given Substitutor.
     */
    FunctionDeclaration substitute(Substitutor substitutor);

    /**
     * Builder tied to the declaration type D; setters can be chained in any order before build
     * produces the result.
     */
    interface Copier<D extends FunctionDeclaration> {

        Copier<D> setOriginal();

        Copier<D> setValueParameters(List<ValueParam> parameters);

        D build();

        Copier<D> setDispatchReceiverParameter(TypeInfo type);

        Copier<D> setOwner(Visibility3 owner);

        Copier<D> setReturnType(TypeInfo type);

        Copier<D> setVisibility(VisibilityLevel visibility);

        Copier<D> setCopyOverrides();

        Copier<D> setModality(AnnotationList modality);

        Copier<D> setName(ModalityKind name);

        Copier<D> setDropOriginal();

        Copier<D> setSource(DataSource source);

        Copier<D> setCopyFrom(Config.Origin copy);

        <V> Copier<D> putUserData(CallableDecl.DataKey<V> key, V value);

        Copier<D> setSubstitution(Config substitution);

        Copier<D> setKind();

        Copier<D> setHidden(boolean setHidden);

        Copier<D> setTypeArguments(List<TypeParam> typeArguments);

        Copier<D> setAnnotations(Router annotations);

        Copier<D> setContainingDeclaration(Name2 containingDeclaration);

        Copier<D> setDeepCopy();
    }
}
