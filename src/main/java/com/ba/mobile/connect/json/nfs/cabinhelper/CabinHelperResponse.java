/*
 * Wraps an AvailableCabins reply, which is exposed read-only through getReply.
 */
package com.ba.mobile.connect.json.nfs.cabinhelper;

public class CabinHelperResponse {
    
    protected AvailableCabins reply;
    
    public AvailableCabins getReply() {
        return reply;
    }
}
