/*
 * Node exposing its scope, its child nodes, and child classes selected through a name transformer.
 */
package unnamed;

import java.util.Collection;

public interface TreeNode2 extends AnnotatedElement2 {
    FqNamePackage getScope();
    Collection<ReflectClass> filterChildren(Transformer<? super Name2, Boolean> transformer);
    Collection<TreeNode2> getChildNodes();
}
