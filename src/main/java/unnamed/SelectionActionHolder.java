/*
 * Base class that holds a non-null action to run on selection; a null action is rejected when the
 * object is constructed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class SelectionActionHolder {
    public final Function0 selectionAction;

    public SelectionActionHolder(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "selectionAction");
        this.selectionAction = function0;
    }
}
