/*
 * A visitor over thirteen node types, each with its own visit overload that takes the node plus an
 * extra argument of type D and returns R.
 */
package unnamed;

public interface ElementVisitor<R, D> {
    R visit(le5 node, D d);

    R visit(jv0 node, D d);

    R visit(e55 node, D d);

    R visit(tm0 node, D d);

    R visit(ib2 node, D d);

    R visit(l55 node, D d);

    R visit(c55 node, D d);

    R visit(em4 node, D d);

    R visit(tl4 node, D d);

    R visit(i07 node, D d);

    R visit(s14 node, D d);

    R visit(y17 node, D d);

    R visit(u97 node, D d);
}
