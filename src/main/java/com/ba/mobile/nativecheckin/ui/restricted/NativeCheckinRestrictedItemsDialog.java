/*
 * Shows the check-in restricted-items screen as a full-screen closeable dialog. inflateContent
 * inflates the layout and hands it to NativeCheckinRestrictedItemsDialog_ViewBinding, which fills
 * the view fields and wires the link. onCreateView then uses those fields to set up the list and
 * the complete button. onAttach runs injection before anything reads the tracking fields, and
 * onViewCreated logs the screen. Tapping the link opens the prohibited-goods page in an external
 * app, and the complete button only dismisses the dialog.
 */
package com.ba.mobile.nativecheckin.ui.restricted;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenDialog;

import unnamed.AttributesProvider;
import unnamed.AnalyticsManager;
import unnamed.AppSection;
import unnamed.AppScreen;
import unnamed.RestrictedArticlesAdapter;
import unnamed.FragmentInjector;
import unnamed.Logger;

public class NativeCheckinRestrictedItemsDialog extends DlCloseableFullScreenDialog {
    @BindView(R.id.checkin_complete)
    Button btnComplete;

    @BindView(R.id.restricted_articles_list)
    RecyclerView restrictedArticlesList;

    @BindView(R.id.restricted_items_layout_scroll_view)
    ScrollView scrollView;

    /**
     * Not assigned anywhere in this class; the inject call in onAttach runs before onViewCreated
     * dereferences it.
     */
    public AnalyticsManager tracker;

    public AttributesProvider trackingData;

    /**
     * Used as the fragment tag when NativeCheckinSummaryActivity shows this dialog.
     */
    public static final String TAG = NativeCheckinRestrictedItemsDialog.class.getSimpleName();

    public int getLayoutId() {
        return R.layout.dialog_native_checkin_restricted_items_layout;
    }

    /** The content of the layout above, its views bound by the dialog's binding. */
    @Override
    public ViewBinding inflateContent(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates into the caller's container using the caller's attach flag.
        final View content = inflater.inflate(getLayoutId(), container, attachToRoot);
        // The constructor assigns scrollView, restrictedArticlesList and btnComplete and sets the
        // link's click listener. The binding object itself is not kept, so its unbind is never
        // reached from here.
        new NativeCheckinRestrictedItemsDialog_ViewBinding(this, content);
        // ViewBinding has the single method getRoot, so this lambda returns the inflated view as
        // the root.
        return () -> content;
    }

    /**
     * @return an instance of {@link NativeCheckinRestrictedItemsDialog}.
     */
    public static NativeCheckinRestrictedItemsDialog newInstance() {
        return new NativeCheckinRestrictedItemsDialog();
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach means tracker and trackingData are already set when
        // later lifecycle callbacks use them.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        btnComplete.setOnClickListener(this::onCompleteClicked);
        // With nested scrolling off, the list scrolls as part of the enclosing ScrollView instead
        // of separately.
        restrictedArticlesList.setNestedScrollingEnabled(false);
        restrictedArticlesList.setAdapter(new RestrictedArticlesAdapter());
        // Scroll back to the top once the list has been laid out
        restrictedArticlesList.post(this::scrollToTop);
        return view;
    }

    /**
     * Only dismisses the dialog; it does not start check-in here.
     */
    private void onCompleteClicked(View view) {
        dismiss();
    }

    private void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs the check-in section and the forbidden-items screen with no extra value, plus the
        // injected attributes.
        tracker.logTransaction(
                AppSection.CHECK_IN.appSection,
                AppScreen.NATIVE_CHECKIN_FORBIDDEN_ITEMS.screenState,
                null,
                trackingData.getAttributes());
    }

    /**
     * No view id is given here; the binding class attaches this method to the link view itself.
     */
    @OnClick
    public void onClickRestrictedLink() {
        final Uri uri = Uri.parse(UrlEnum.PROHIBITED_GOODS.getUrl());

        final Context ctx = getContext();
        // getContext is null once the fragment is detached, and in that case the tap does nothing.
        if (ctx != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Passing the app's package as the browser application id lets a browser reuse one
            // window for repeated taps instead of opening a new one each time.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, getContext().getPackageName());
            try {
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no installed app handles a VIEW intent for this URI, the failure is only
                // logged and the dialog stays open.
                Logger.debug("Activity was not found for intent, %s", intent.toString());
            }
        }
    }
}
