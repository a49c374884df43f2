/*
 * Groups a list of product attributes under a string key and a cabin brand, all given at
 * construction; only the key and the list can be read back, and only the list can be replaced
 * later.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.common.model.selling.network.ProductAttribute;
import com.ba.mobile.selling.farequote.model.network.BACabinBrand;

import java.util.List;

public class ProductAttributesGroup {

    private String mKey;
    private BACabinBrand mBaCabinBrand;
    private List<ProductAttribute> mProductAttributeList;


    public ProductAttributesGroup(String key, BACabinBrand baCabinBrand, List<ProductAttribute> productAttributeList){

        mKey = key;
        mBaCabinBrand = baCabinBrand;
        mProductAttributeList = productAttributeList;
    }

    public String getKey() {
        return mKey;
    }

    public List<ProductAttribute> getProductAttributeList() {
        return mProductAttributeList;
    }

    /**
     * Stores the reference it is given and does not copy the list, as the constructor does too.
     */
    public void setProductAttributeList(List<ProductAttribute> productAttributeList) {
        mProductAttributeList = productAttributeList;

    }
}
