/*
 * Loads the recent loyalty statement transactions through the server loader base class and hands
 * them to a TaskListener. When the call gives a valid response, onServerCallCreated stores the
 * statements in the shared TransactionCache singleton. onComplete then reads the transactions back
 * from that cache for the listener, so the cache is the state the two methods share. deliverResult
 * passes straight to onComplete.
 */
package com.ba.mobile.connect.task;

import android.widget.ProgressBar;

import android.content.Context;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.xml.SoapEnvelope;
import com.ba.mobile.connect.xml.sub.LoyaltyStatementTransaction;

import java.util.List;
import java.util.Map;

import unnamed.LoaderEvent;
import unnamed.RequestHeaderFactory;
import unnamed.TaskListener;
import unnamed.TransactionCache;

public class GetRecentTransactionsTaskLoader extends ServerAsyncTaskLoader {
	private List<LoyaltyStatementTransaction> transactions;
	TaskListener taskListener;
	boolean isPullToRefresh;

    public GetRecentTransactionsTaskLoader(Context context,
                                           ServerServiceEnum callService,
                                           Map<String, Object> params,
                                           ProgressBar progress,
                                           TaskListener listener,
										   boolean isPullToRefresh) {
		super(context, callService, params, true);
		this.isPullToRefresh = isPullToRefresh;
		this.progressBar = progress;
		this.taskListener = listener;
	}
	
	@Override
	public void deliverResult(ServerCallHelper data) {
        onComplete(data);
    }

    @Override
    public void onStartLoading() {
        // Pull-to-refresh goes through the base start logic and reports a loader event with the
        // account transactions URL and the current headers; otherwise a load is forced at once.
        if(isPullToRefresh) {
            super.onStartLoading();
            if (listener != null) {
				listener.onLoaderEvent(new LoaderEvent(ServerServiceEnum.ACCOUNT_TRANSACTIONS.getUrl(), RequestHeaderFactory.getHeaders()));
            }
        }
        else {
           forceLoad();
        }
    }

    @Override
	public void onServerCallCreated(ServerCallHelper result) {
		super.onServerCallCreated(result);
		// The cache is updated only for a valid response, so a failed call leaves the earlier
		// statements in place.
		if(result.hasValidResponse()) {
			SoapEnvelope splay = (SoapEnvelope) result.getResponseData();
			TransactionCache.getInstance().setLoyaltyStatements(splay.getBody().getLoyaltyStatementResponse().getLoyaltyStatements());
			transactions = TransactionCache.getInstance().getTransactions();
		}
	}
	
	@Override
	public void onComplete(ServerCallHelper result) {
		super.onComplete(result);
		// Success is reported only when a server call was made and handleError returns false; the
		// listener then gets the cached list, not the local field.
		if (serverCallFiredOff) {
			if(!handleError(result, taskListener)) {
				taskListener.onSuccess(TransactionCache.getInstance().getTransactions());
			}
		}
		else {
			TransactionCache.getInstance().getTransactions();
		}
	}
}
