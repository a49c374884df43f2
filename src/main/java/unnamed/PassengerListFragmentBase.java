package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ba.mobile.activity.book.nfs.fragment.NFSRecyclerBaseFragment;

/**
 * The injecting base of the older booking flow's passenger pages (the passenger list and the
 * contact details): on the first attach the fragment component, built from the host activity's,
 * sets the page's fields.
 */
public abstract class PassengerListFragmentBase extends NFSRecyclerBaseFragment {

    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        injectMembers();
    }

    @Override
    public void injectMembers() {
        if (!injected) {
            injected = true;
            ((PassengerPagesInjector) new FragmentComponentManager(this).generatedComponent()).injectPassengerPage(this);
        }
    }
}
