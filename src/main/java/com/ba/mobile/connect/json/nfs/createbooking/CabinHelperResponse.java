/*
 * Reply wrapper whose only field, reply, holds the available cabins.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.connect.json.nfs.AvailableCabins;

public class CabinHelperResponse {


    protected AvailableCabins reply;

    public AvailableCabins getReply() {
        return reply;
    }
}
