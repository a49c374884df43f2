/*
 * Holds one administration fee type with its currency code, point-of-sale country and the fees
 * listed per channel.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.List;

public class AdministrationFeesDetails {

    protected ServiceFeeAndSurchargeCode feeTypeCode;
    protected String currencyCode;
    protected String posCountry;
    protected List<Channel> channel;

}
