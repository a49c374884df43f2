package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.List;

/**
 * Holds the fee details for one product channel.
 */
public class Channel {

    protected ProductChannel channelName;
    protected List<FeeDetails> feeDetails;

}
