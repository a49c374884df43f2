/*
 * Gives a tree walker the children of each node by casting the object to TreeNode and asking
 * TreeNodes.
 */
package unnamed;

public class MessageIterableProvider implements TreeWalker.ChildrenProvider {
    public static final MessageIterableProvider INSTANCE = new MessageIterableProvider();

    @Override
    public Iterable childrenOf(Object o) {
        return TreeNodes.childrenOf((TreeNode) o);
    }
}
