package unnamed;

import com.ba.mobile.activity.book.dialog.ApplyVoucherDialog;

/**
 * The fragment component's injector for ApplyVoucherDialog, cast from the component by
 * Hilt_ApplyVoucherDialog.
 */
public interface ApplyVoucherDialog_GeneratedInjector {
    void injectApplyVoucherDialog(ApplyVoucherDialog dialog);
}
