package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSConfirmVoucherBookingFragment;

/** Component entry point that injects NFSConfirmVoucherBookingFragment's fields (called from Hilt_NFSConfirmVoucherBookingFragment). */
public interface NFSConfirmVoucherBookingFragment_GeneratedInjector {
    void injectNFSConfirmVoucherBookingFragment(NFSConfirmVoucherBookingFragment fragment);
}
