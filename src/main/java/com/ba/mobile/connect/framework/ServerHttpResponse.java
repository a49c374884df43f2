/*
 * Wraps an Apache HttpResponse so callers can check its status and read its body as text. Once the
 * body has been read successfully it is cached in responseString, because a streamed entity's
 * content can be consumed only once.
 */
package com.ba.mobile.connect.framework;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.utils.DataConversion;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class ServerHttpResponse 
{

    private HttpResponse httpResponse;
    private String responseString;
    
    public ServerHttpResponse(HttpResponse response)
    {
        this.httpResponse = response;
    }
    
    public boolean isStatus200()
    {
        return httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK;
    }
    
    public int getStatusCode()
    {
        return httpResponse.getStatusLine().getStatusCode();
    }
    
    public String getResponseErrorString()
    {
        return "";
    }
    
    /**
     * Returns null when there is no entity or reading fails; a failure is logged and leaves the
     * cache empty, so the next call tries again.
     */
    public String getResponseString()
    {
        if (responseString == null) {
            HttpEntity entity = httpResponse.getEntity();

            if (entity != null) {
                InputStream is = null;
                try {
                    is = entity.getContent();
                    responseString = DataConversion.convertInputStreamToString(is);
                } catch (IllegalStateException e) {
                    GoogleAnalyticsHelper.logException(e, true);
                } catch (IOException e) {
                    GoogleAnalyticsHelper.logException(e, true);
                }
            }
            
            return responseString;
        } else {
            return responseString;
        }
    }

}
