/*
 * Groups product attributes under a string key together with a cabin brand. The list is held by
 * reference as passed to the constructor or setter, so changes the caller makes to it show through
 * the getter; the cabin brand is stored but has no getter.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.json.nfs.pricequote.BACabinBrand;

import java.util.List;

public class ProductAttributesGroup {

    private String mKey;
    private BACabinBrand mBaCabinBrand;
    private List<ProductAttribute> mProductAttributeList;

    public ProductAttributesGroup(String key, BACabinBrand baCabinBrand, List<ProductAttribute> productAttributeList) {
        this.mKey = key;
        this.mBaCabinBrand = baCabinBrand;
        this.mProductAttributeList = productAttributeList;
    }

    public String getKey() {
        return mKey;
    }

    public List<ProductAttribute> getProductAttributeList() {
        return mProductAttributeList;
    }

    public void setProductAttributeList(List<ProductAttribute> productAttributeList) {
        this.mProductAttributeList = productAttributeList;
    }
}
