/*
 * Shows a welcome line on the landing screen from a WelcomeViewModel. onCreate injects and gets
 * the view model scoped to this fragment. onCreateView registers an observer on its message
 * LiveData before calling loadMessage. Each non-null message is a string resource plus format
 * arguments; it is formatted and set on a view found through a small id-to-view cache, which is
 * emptied when the view is destroyed.
 */
package com.ba.mobile.activity.launch.landingstrip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.AppResources;
import unnamed.FragmentInjector;
import unnamed.WelcomeViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class WelcomeMessageFragment extends Fragment {
    private HashMap viewIdCache;
    private WelcomeViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentInjector.inject((Fragment) this);
        ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(WelcomeViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewModel, "ViewModelProvider(this).…entViewModel::class.java)");
        this.viewModel = (WelcomeViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558558, viewGroup, false);
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Tied to the view lifecycle, so a recreated view adds one fresh observer.
        welcomeViewModel.getMessage().observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onMessageChanged((WelcomeViewModel.Message) o);
            }

            public final void onMessageChanged(WelcomeViewModel.Message message) {
                // A null message leaves the text as it is.
                if (message != null) {
                    TextView messageView = (TextView) WelcomeMessageFragment.this.getCachedView(AppResources.Id.landing_welcome_message);
                    Intrinsics.checkExpressionValueIsNotNull((Object) messageView, "landing_welcome_message");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String string = WelcomeMessageFragment.this.getString(message.getStringRes());
                    Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(it.stringRes)");
                    String[] formatArgs = message.getFormatArgs();
                    // The arguments are spread into String.format as varargs; a resource "%s %s"
                    // with arguments ["a", "b"] gives "a b".
                    Object[] copiedArgs = Arrays.copyOf(formatArgs, formatArgs.length);
                    String formatted = String.format(string, Arrays.copyOf(copiedArgs, copiedArgs.length));
                    Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
                    messageView.setText((CharSequence) formatted);
                }
            }
        });
        // Called only after the observer is in place.
        welcomeViewModel.loadMessage((LifecycleOwner) this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing sends the next view's lookups
        // to findViewById again.
        clearViewCache();
    }

    /**
     * Creates the map on first use and returns a cached view when one is present. Otherwise it
     * searches the fragment's root view and caches the result. Returns null while getView is null,
     * that is before onCreateView has returned or after the view is gone. A missing id caches
     * null, which reads as a miss, so that id is searched again next time.
     */
    public View getCachedView(int i) {
        if (this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }
        View view = (View) this.viewIdCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewIdCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
