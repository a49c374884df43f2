package unnamed;

import com.ba.mobile.activity.book.dialog.BaggageAllowanceDialog;

/** Component entry point that injects BaggageAllowanceDialog's fields (called from Hilt_BaggageAllowanceDialog). */
public interface BaggageAllowanceDialog_GeneratedInjector {
    void injectBaggageAllowanceDialog(BaggageAllowanceDialog baggageAllowanceDialog);
}
