/*
 * Lists the user's recent searches, taken from the RecentSearchesStore singleton. Every resume
 * calls refreshSearches, which checks isEnabled() and connectivity before starting an RssLoader
 * against the RSS_RETRIEVE_DATA service. The loader writes a valid response into the store in
 * onHelperDelivered. Its deliverResult then rebuilds the list from the store through updateList,
 * or shows an error dialog, and hides the progress bar either way. A pull gesture on the list, or
 * on the empty view when settings are enabled, goes through an EventDispatcher to RefreshListener,
 * which asks for a server refresh that skips the cache. updateList decides both the list contents
 * and the empty-state text from settings and the store's state.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.xml.SoapEnvelope;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ContextDataKey;
import unnamed.DebugFlags;
import unnamed.DialogHelper;
import unnamed.DebugLog;
import unnamed.LayoutIds;
import com.ba.mobile.activity.fragment.BaseListFragment;
import unnamed.ListUtils;
import unnamed.NetworkMonitor;
import unnamed.EventListener;
import unnamed.EventDispatcher;
import unnamed.Event;
import unnamed.PullToRefreshTouchListener;
import unnamed.Search;
import unnamed.RecentSearchesAdapter;
import unnamed.RecentSearchesStore;
import unnamed.AppScreen;
import android.content.Context;
import unnamed.RequestFactory;
import unnamed.AppSection;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.Logger;

public class RecentSearchesFragment extends BaseListFragment {

    /**
     * Passed to the adapter at construction and refilled by updateList alongside the adapter.
     */
    public ArrayList<Search> searches = new ArrayList<>();

    public ScrollView emptyView;

    public RecentSearchesAdapter  adapter;

    public NetworkMonitor networkMonitor;

    public MyTextView emptyText;

    public ProgressBar loadingProgress;

    public View rootView;

    @Override
    public AppSection getScreenSection() {
        return AppSection.LOOK;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.MY_SEARCHES;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.recent_searches_frag, container, false);
        return rootView;
    }

    /**
     * Needs rootView from onCreateView. The progress bar is looked up in the activity, not in this
     * fragment's layout.
     */
    public final void setupViews() {
        try {
            ListView listView = (ListView) rootView.findViewById(android.R.id.list);
            loadingProgress = (ProgressBar) getActivity().findViewById(ViewIds.progressBar);
            emptyText = (MyTextView) rootView.findViewById(ViewIds.emptyText);

            adapter = new RecentSearchesAdapter(getActivity(), searches, settings);
            listView.setAdapter(adapter);

            emptyView = (ScrollView) rootView.findViewById(android.R.id.empty);
            // Shows whatever the store already holds before any refresh finishes.
            updateList();
        } catch(Exception e) {
            Logger.error(e);
        }
    }

    /**
     * isFromCacheIfAny is handed to the loader. When isEnabled() returns true, the code treats a
     * refresh as already running and does nothing beyond an optional debug log.
     */
    public void refreshSearches(boolean isFromCacheIfAny) {

        try {

            final ServerServiceEnum rss = ServerServiceEnum.RSS_RETRIEVE_DATA;
            Map<String, Object> uiParams;

            if (!isEnabled()) {
                if (!NetworkMonitor.get().isConnected()) {
                    // When offline, the progress bar is hidden and a no-internet dialog is shown,
                    // and nothing is loaded.
                    hideProgress();
                    NoInternetDlDialog.newInstance(getActivity()).showDialog(getParentFragmentManager());
                } else {
                    if (DebugFlags.isEnabled()) {
                        DebugLog.log("Kicking off refresh");
                    }

                    trackRequest(RequestFactory.forService(rss));

                    uiParams = new HashMap<>();
                    // The maximum number of searches comes from a string resource and is sent as a
                    // string.
                    uiParams.put("MaximumSearchesInResponse", getString(StringIds.rss_max_list_count));

                    // The loader's constructor shows the progress bar before loading starts.
                    new RssLoader((MyActivity) getActivity(), rss, uiParams, loadingProgress, isFromCacheIfAny).startLoading();
                }
            } else {
                if (DebugFlags.isEnabled()) {
                    DebugLog.log("Refresh is in progress");
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public class RssLoader extends ServerAsyncTaskLoader {

        public RssLoader(Context host, ServerServiceEnum service, Map<String, Object> uiParams,
                  ProgressBar progressBar, boolean isFromCacheIfAny) {
            super(host, service, uiParams, isFromCacheIfAny);
            // Stores the bar in the progressBar field the loader inherits.
            this.progressBar = progressBar;
            RecentSearchesFragment.this.showProgress();
        }

        @Override
        public void deliverResult(ServerCallHelper data) {

            try {
                // The superclass handles the result first, and only then is the list updated.
                super.deliverResult(data);

                // A valid response leads to updateList, which reads the store that
                // onHelperDelivered fills from that response.
                if(data != null && data.hasValidResponse()) {

                    RecentSearchesFragment.this.updateList();
                } else {
                    // A null result shows no dialog, while a non-null but invalid one shows the
                    // refresh error.
                    if(data != null) {
                        DialogHelper.showDialog(RecentSearchesFragment.this.getActivity(), "",
                                RecentSearchesFragment.this.getString(StringIds.rss_error_rss_refresh), false);
                    }
                }

                // The progress bar is hidden for success, error and null results alike.
                RecentSearchesFragment.this.hideProgress();

            } catch (Exception e) {
                Logger.error(e);
            }
        }

        @Override
        public void onHelperDelivered(ServerCallHelper data) {

            if(data != null && data.hasValidResponse()) {

                final RecentSearchesStore rssStore = RecentSearchesStore.getInstance();

                // Replaces the store's searches with the retrieve-searches part of the response
                // body, which is cast to a SoapEnvelope.
                rssStore.setSearches(((SoapEnvelope)data.getResponseData()).getBody().getRetrieveSearchesResponse());
            }
        }
    }

    /**
     * Settings disabled: the list is emptied and the no-results text is set. Enabled, with an
     * active store holding a list: that list is copied into both the field and the adapter, and
     * the no-results text is set only if it is empty. Otherwise the list is emptied and the text
     * explains why. For example, an inactive store holding five searches still shows an empty list
     * with the disabled text.
     */
    public void updateList() {

        try {

            if (settings.isEnabled()) {
                RecentSearchesStore rssStore = RecentSearchesStore.getInstance();
                if (rssStore.getSearches() != null && rssStore.isActive()) {

                    if (ListUtils.isEmpty(rssStore.getSearches())) {
                        emptyText.setText(StringIds.rss_no_recent_search_found);
                    }

                    searches.clear();
                    searches.addAll(rssStore.getSearches());

                    adapter.clear();
                    adapter.addAll(rssStore.getSearches());
                    adapter.notifyDataSetChanged();

                } else {
                    // Inactivity is checked first, so an inactive store shows the disabled text
                    // whether or not it holds searches.
                    if (!rssStore.isActive()) {
                        emptyText.setText(StringIds.rss_recent_search_disabled);
                    } else if (rssStore.getSearches() == null) {
                        emptyText.setText(StringIds.rss_no_recent_search_found);
                    }

                    searches.clear();
                    searches.addAll(new ArrayList<Search>());

                    adapter.clear();
                    adapter.addAll(new ArrayList<Search>());
                    adapter.notifyDataSetChanged();
                }
            } else {
                searches.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                emptyText.setText(StringIds.rss_no_recent_search_found);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);

            // Must run before the listeners below, because it assigns emptyView.
            setupViews();

            RefreshListener refreshListener = new RefreshListener();
            // A new dispatcher links the touch listener to RefreshListener, so a pull gesture
            // becomes an event.
            EventDispatcher refreshController = new EventDispatcher();

            PullToRefreshTouchListener pullTouchListener = new PullToRefreshTouchListener(refreshController);
            getListView().setOnTouchListener(pullTouchListener);

            // Only when settings are enabled can the empty view start a refresh too; the list
            // itself always can.
            if(settings.isEnabled()) {
                emptyView.setOnTouchListener(pullTouchListener);
            }

            refreshController.addListener(refreshListener);
        } catch(Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RecentSearchesStore rssStore = RecentSearchesStore.getInstance();
        // When the store is up to date, isFromCacheIfAny is true, so the loader may use a cached
        // result; a store that is not up to date always asks the server.
        boolean isFromCacheIfAny = rssStore.isUpToDate();
        refreshSearches(isFromCacheIfAny);
    }

    public class RefreshListener implements EventListener {
        @Override
        public void onEvent(Event event) {

            try {

                if (settings.isEnabled()) {
                    // false makes the loader ignore any cached result, so a pull always asks the
                    // server.
                    refreshSearches(false);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {

        Map<String, Object> contextData = super.getAnalyticsContext();
        // Adds the sales flow label to the context map built by the superclass before returning
        // it.
        contextData.put(ContextDataKey.SALES_FLOW.contextDataKey, "Recent Searches");

        return contextData;
    }
}
