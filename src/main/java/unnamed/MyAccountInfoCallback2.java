/*
 * Callback contract that hands a MyAccountInfoFragment to onAccountInfoLoaded.
 */
package unnamed;

import com.ba.mobile.activity.account.fragment.MyAccountInfoFragment;

public interface MyAccountInfoCallback2 {
    void onAccountInfoLoaded(MyAccountInfoFragment fragment);
}
