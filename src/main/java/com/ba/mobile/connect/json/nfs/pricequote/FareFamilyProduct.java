/*
 * Holds a product code, its name and a list of keywords.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.List;

public class FareFamilyProduct {

    protected String productCode;
    protected String productName;
    protected List<String> productKeyword;

}
