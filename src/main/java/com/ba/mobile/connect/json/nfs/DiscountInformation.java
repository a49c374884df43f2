/*
 * Discount liability id, discount type and per-offer discount totals. The totals list is created
 * on first read, so getTotalDiscountPerOffer never returns null and later additions stay in this
 * object.
 */
package com.ba.mobile.connect.json.nfs;

import java.util.ArrayList;
import java.util.List;

public class DiscountInformation {

    protected String liabilityId;
    protected DiscountType discountType;

    protected List<TotalDiscount> totalDiscountPerOffer;

    public List<TotalDiscount> getTotalDiscountPerOffer() {
        if (totalDiscountPerOffer == null) {
            totalDiscountPerOffer = new ArrayList<>();
        }
        return totalDiscountPerOffer;
    }

}
