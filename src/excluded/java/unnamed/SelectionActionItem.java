/*
 * Wraps a SelectionAction in a SelectionActionHolder after checking it is not null.
 */
package unnamed;

public final class SelectionActionItem extends SelectionActionHolder {

    public SelectionActionItem(SelectionAction selectionAction) {
        ir2.g(selectionAction, "selectionAction");
        super(selectionAction);
    }
}
