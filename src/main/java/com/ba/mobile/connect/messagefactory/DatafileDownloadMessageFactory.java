/*
 * Builds the request body for the data file download and supplies an empty MobileDataUpdate for
 * the parser to fill.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.R;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.FirstElement;
import com.ba.mobile.connect.xml.MobileDataUpdate;

import java.util.Map;

import unnamed.DebugFlags;
import unnamed.ResourceStrings;

/**
 * Retrieves data file
 */
public class DatafileDownloadMessageFactory extends ServerMessageFactoryImpl
{
    @Override
    public String buildBody( final Map<String, Object> parameters )
    {
        // The platform part comes from a resource string chosen by build: the Amazon one for
        // Amazon builds and the Google Play one otherwise.
        final String strAndroidPlatform = DebugFlags.isAmazonBuild() ? ResourceStrings.getString(R.string.url_datafile_amazon) : ResourceStrings.getString(R.string.url_datafile_googleplay);
        // The body is a file name; for example, device type "phone" and platform "x" give
        // "android_phone_x.xml".
        return "android_" + DebugFlags.getDeviceType() + "_" + strAndroidPlatform + ".xml";
    }


    /**
     * @return - An empty element for the parser to fill
     */
    @Override
    public FirstElement createResponseObject()
    {
        return new MobileDataUpdate();
    }


    public int getConnectTimeout()
    {
        // Both timeouts return -1, and how that value is handled is decided by the caller.
        return -1;
    }


    public int getReadTimeout()
    {
        return -1;
    }
    
}
