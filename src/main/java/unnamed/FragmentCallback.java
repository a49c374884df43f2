/*
 * Single-method callback that receives an NFSBaseFragment through onFragmentReady, so it can be
 * implemented as a lambda.
 */
package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSBaseFragment;

public interface FragmentCallback {
    void onFragmentReady(NFSBaseFragment fragment);
}
