/*
 * Callback with a single method that receives an NFSModalFragment.
 */
package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSModalFragment;

public interface NfsModalListener {
    void onModalEvent(NFSModalFragment nfsModalFragment);
}
