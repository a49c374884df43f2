/*
 * Shows the fetched price quote with a continue button that fades in. setupViews binds the
 * activity's continue button, with its click listener removed, and the list, which shows a
 * progress bar while empty. It then starts a loader for FS_GET_PRICE_QUOTE that reports to
 * QuoteTaskListener, which can store the response through setQuoteResponse. buildRows reads that
 * response, so quoteResponse must be set before it runs. The continue click listener is built in
 * setupViews and exposed through getContinueClickListener instead of being attached here.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.connect.json.nfs.pricequote.GetPriceQuoteResponse;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.NonScrollListView;

import unnamed.SectionAdapter;
import unnamed.FareQuoteItem;
import unnamed.ModalInfoItem;
import unnamed.QuoteTaskListener;
import unnamed.QuoteFadeInListener;
import unnamed.QuoteContinueListener;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;

/**
 * Display the fare quote for the currently reviewed itineraries.
 */
public class NFSPriceQuoteFragment extends NFSListBaseFragment {

    private GetPriceQuoteResponse quoteResponse;
    public MyButton continueButton;
    private View.OnClickListener continueClickListener;
    public NonScrollListView quoteList;

    /**
     * Created when the fragment is constructed and bound to this instance, so the loader's
     * callbacks reach this fragment.
     */
    ServerTaskListener taskListener = new QuoteTaskListener(this);

    public static NFSPriceQuoteFragment newInstance() {
        return new NFSPriceQuoteFragment();
    }

    public static View.OnClickListener getContinueClickListener(NFSPriceQuoteFragment frag) {
        return frag.continueClickListener;
    }

    /**
     * Returns the same response it stores, so a caller can assign and use it in one expression.
     */
    public static GetPriceQuoteResponse setQuoteResponse(NFSPriceQuoteFragment frag, GetPriceQuoteResponse response) {
        frag.quoteResponse = response;
        return response;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nfs_fare_quote_frag, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void loadData() {
        AnalyticsTracker.trackEvent(ContextDataKey.NFS_PRICE_QUOTE_SCREEN_SHOWN);
    }

    @Override
    public boolean refreshList(boolean pullToRefresh) {
        // Always reports success without reloading; the quote is fetched only by the loader
        // started in setupViews.
        return true;
    }

    @Override
    public void buildRows() {
        rowItems.clear();

        // The button reaches full opacity after a 500 ms delay and a 1000 ms fade, 1.5 seconds
        // after buildRows runs.
        continueButton.animate().alpha(1f).setStartDelay(500).setDuration(1000).setListener(new QuoteFadeInListener(this));

        // The adapter is built and filled even when quoteList is null; it is only attached when
        // the list exists.
        SectionAdapter adapter = new SectionAdapter(getActivity(), quoteList, rowItems);
        if (quoteList != null) {
            quoteList.setAdapter(adapter);
        }
        // This dereferences quoteResponse, so the quote must have arrived before buildRows is
        // called.
        adapter.add(new FareQuoteItem(getActivity(), quoteResponse.getPriceQuote(), host));

        adapter.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.PRICE_BREAKDOWN, true));
        adapter.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.ABOUT_YOUR_FLIGHTS, true));
        adapter.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.BAGGAGE_ALLOWANCE, true));
    }

    @Override
    protected void setupViews() {
        continueButton = (MyButton) getActivity().findViewById(R.id.continueBtn);
        // With no listener set, a tap on the button does nothing until another listener is
        // attached.
        continueButton.setOnClickListener(null);
        quoteList = (NonScrollListView) getView().findViewById(R.id.innerFragmentList);
        // The progress bar is visible while the adapter has no rows.
        quoteList.setEmptyView(getProgressBar());
        new NFSAsyncTaskHelper().new GetFareQuoteTaskLoader((MyActivity) getActivity(), taskListener, ServerServiceEnum.FS_GET_PRICE_QUOTE, null, R.string.please_wait, R.string.loading).start();
        continueClickListener = new QuoteContinueListener(this);
    }
}
