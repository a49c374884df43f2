/*
 * Serializable product attribute: id, full and short descriptions, link, terminal, category, up to
 * three parameters and an image font key. Only the full description and the link are readable
 * here, and the no-argument constructor sets nothing, so every field starts null.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class ProductAttribute implements Serializable {

    protected String attributeID;

    protected String attributeDescription;

    protected String shortAttributeDescription;

    protected String urllink;

    protected String terminal;

    protected ProductAttributeCategory productAttributeCategory;

    protected ProductAttributeParameter productAttributeParameterOne;

    protected ProductAttributeParameter productAttributeParameterTwo;

    protected ProductAttributeParameter productAttributeParameterThree;

    protected String imageFontKey;

    public ProductAttribute() {

    }

    public String getAttributeDescription() {
        return attributeDescription;
    }

    public String getUrlLink() {
        return urllink;
    }
}
