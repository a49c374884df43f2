/*
 * Records the timing and outcome of one server call for analytics. The clock starts when the
 * object is built, and markEnd stops it. recordResponse copies size, status and error details from
 * the response and error objects. The getters then expose these values, and getDuration is only
 * meaningful after markEnd has run.
 */
package com.ba.mobile.connect.model;

import com.ba.mobile.connect.ServerServiceEnum;

import unnamed.DateUtils;
import unnamed.ErrorReporter;

public class ServerCallAnalyticsData
{

    private ServerServiceEnum service;
    /**
     * Set at construction, so the measured span covers everything from creating this object until
     * markEnd.
     */
    private long startTime = DateUtils.getCurrentTimeMillis();
    private long endTime;
    private int dataLength;
    private boolean isIOError;
    private String statusCode;
    private String serverErrorCode;

    public ServerCallAnalyticsData()
    {
    }

    public ServerCallAnalyticsData( final ServerServiceEnum service )
    {
        this.service = service;
    }

    public ServerServiceEnum getService()
    {
        return service;
    }

    public void markEnd()
    {
        this.endTime = DateUtils.getCurrentTimeMillis();
    }

    public void recordResponse( final ServerHttpURLResponse response, final ServerError error )
    {
        try
        {
            // We did perform a call
            if ( null != response )
            {
                // Uses the text length in characters if there is text, falls back to the byte
                // count, and uses 0 when neither is present.
                dataLength = null != response.getResponseString() ? response.getResponseString().length() : ( null != response.getResponseBytes() ? response.getResponseBytes().length : 0 );
                statusCode = "" + response.getStatusCode();
            }

            // Carry on, just set what we have
            if ( null == error )
            {
                // isIOError is not touched here, so a later call with no error keeps an IO flag
                // set by an earlier call.
                serverErrorCode = null;
            } else
            {
                isIOError = error.isIOError();
                if ( null != response )
                {
                    statusCode = "" + response.getStatusCode();
                } else
                {
                    // With an error but no response, statusCode is set back to null even if an
                    // earlier call filled it.
                    statusCode = null;
                }
                serverErrorCode = error.getErrorCode();
            }
        } catch ( Exception ex )
        {
            ErrorReporter.report( ex, true );
        }
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public int getDuration()
    {
        // Example: startTime 1000 and endTime 1250 give 250; the long difference is narrowed to
        // int. Before markEnd, endTime is 0 and the result is negative.
        return (int) (this.endTime - this.startTime);
    }

    public int getDataLength()
    {
        return dataLength;
    }

    public boolean isIOError()
    {
        return isIOError;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public String getServerErrorCode()
    {
        return serverErrorCode;
    }

    public class Test
    {
    }
}
