/*
 * Interface for a node in a tree of TypeDescriptor values, with a parent, children, key, index and
 * kind, plus a substitute method that returns a TypeDescriptor.
 */
package unnamed;

import java.util.Collection;

public interface TypeDescriptor extends TypeContainer, ValueDescriptor {
    TypeDescriptor getParent();

    TypeKey getKey();

    @Override
    Collection<TypeDescriptor> getChildren();

    int getIndex();

    boolean isRoot();

    boolean isLeaf();

    Router getKind();

    boolean isFinal();

    TypeDescriptor substitute(TypeKey typeKey, Name2 name2, int i);
}
