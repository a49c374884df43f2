/*
 * Serializable category of a product attribute, holding an id and a name.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class ProductAttributeCategory implements Serializable{

    protected String categoryID;

    protected String categoryName;
}
