/*
 * Judges a parsed IFE response. isValidResponse accepts an IfeBaseListing that carries no error,
 * and extractMessage returns that listing's error text or null.
 */
package com.ba.mobile.connect.parser;

import android.util.Log;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.ife.IfeBaseListing;
import com.ba.mobile.connect.xml.ife.IfeListing;

import unnamed.ServerResponse;

public class IfeContentParser extends ServerParserImpl
{
    private static final String TAG = "IfeContentParser";
    @Override
    public boolean isValidResponse( final ServerResponse parsedPayload )
    {
        boolean parsingComplete = false;

        // A null payload or another type is invalid; a listing that carries an error is logged and
        // also rejected.
        if (parsedPayload != null && parsedPayload instanceof IfeBaseListing )
        {
            IfeBaseListing ifeListing = (IfeBaseListing)parsedPayload;
            if (ifeListing.getError() == null)
            {
                parsingComplete = true;
            }
            else
            {
                Log.e(TAG,"IFE parsing failed. Error " + ifeListing.getError().getValue());
            }
        }

        return parsingComplete;
    }

    @Override
    public String extractMessage( ServerResponse parsedPayload )
    {
        String error = null;

        // Only IfeListing payloads are examined here, a narrower check than the IfeBaseListing
        // test above, so other listing types give null.
        if (parsedPayload != null && parsedPayload instanceof IfeListing )
        {
            IfeBaseListing ifeListing = (IfeBaseListing)parsedPayload;
            if (ifeListing.getError() != null)
                error = ifeListing.getError().getValue();
        }

        return error;
    }
}
