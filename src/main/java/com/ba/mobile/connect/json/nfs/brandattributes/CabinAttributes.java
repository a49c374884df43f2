package com.ba.mobile.connect.json.nfs.brandattributes;

import java.util.List;

/**
 * Message attributes grouped under one cabin code.
 */
public class CabinAttributes
{
    protected String cabinCode;
    protected List<MessageAttributes> messageAttributes;
}
