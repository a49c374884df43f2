package unnamed;

import com.ba.mobile.activity.account.fragment.MyAccountECCardFragment;

/**
 * Injects the older membership card screen (MyAccountECCardFragment); implemented by the app's
 * component.
 */
public interface EcCardFragmentComponent {
    void injectFragment(MyAccountECCardFragment fragment);
}
