/*
 * Single-method callback that is handed a MyAccountInfoActivity when onAccountInfoLoaded is
 * called.
 */
package unnamed;

import com.ba.mobile.activity.account.MyAccountInfoActivity;

public interface MyAccountInfoCallback {
    void onAccountInfoLoaded(MyAccountInfoActivity activity);
}
