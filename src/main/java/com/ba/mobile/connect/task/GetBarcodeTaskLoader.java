/*
 * Fetches membership barcodes through a server call. For a valid reply, it parses the first JSON
 * element into a barcode response and stores it on the shared account summary. It then reports to
 * an optional task listener on the main thread. Parsing happens in onServerCallCreated, and
 * delivery reads the field that parsing filled.
 */
package com.ba.mobile.connect.task;

import android.content.Context;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.membershipbarcode.CreateMembershipBarcodesResponse;
import com.ba.mobile.connect.json.membershipbarcode.MembershipBarcodeResponse;
import com.ba.mobile.connect.model.ContextualServerAsyncTaskLoader;

import java.util.Map;

import unnamed.AccountSummary;
import unnamed.TaskListener;
import unnamed.NoOpRefreshListener;
import unnamed.MainThreadExecutor;

public class GetBarcodeTaskLoader extends ContextualServerAsyncTaskLoader
{
    Context context;
    TaskListener taskListener;
    MembershipBarcodeResponse membershipBarcodeResponse;

    public GetBarcodeTaskLoader(NoOpRefreshListener.UiDecoupler uiDecoupler, TaskListener taskListener, ServerServiceEnum key, Map<String, Object> requestParameters)
    {
        super(uiDecoupler, key, requestParameters, false, null, null);
        // The decoupler must be non-null, since its activity is read here.
        context = uiDecoupler.activity();
        this.taskListener = taskListener;
    }

    private void deliverResultOnUiThread(ServerCallHelper serverCallHelper)
    {
        super.deliverResult(serverCallHelper);
        // A valid reply sends the parsed field to onSuccess; a null or invalid result gives
        // onFailure(null, null), and a null listener is skipped in both branches.
        if((serverCallHelper != null) && (taskListener != null) && (serverCallHelper.hasValidResponse()))
        {
            taskListener.onSuccess(membershipBarcodeResponse);
        }
        else
        {
            if(taskListener != null)
            {
                taskListener.onFailure(null, null);
            }
        }
    }

    @Override
    public void onServerCallCreated(ServerCallHelper serverCallHelper)
    {
        if((serverCallHelper != null) && serverCallHelper.hasValidResponse())
        {
            // Assumes the first JSON element of a valid reply is a
            // CreateMembershipBarcodesResponse; any other type fails the cast.
            CreateMembershipBarcodesResponse response = (CreateMembershipBarcodesResponse)serverCallHelper.getFirstJsonElement();
            membershipBarcodeResponse = response.parseMembershipBarcodeResponse();
            AccountSummary.getInstance().setMembershipBarcode(membershipBarcodeResponse);
        }
    }

    @Override
    public void deliverResult(final ServerCallHelper serverCallHelper)
    {
        new MainThreadExecutor().execute(() -> deliverResultOnUiThread(serverCallHelper));
    }
}
