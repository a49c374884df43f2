/*
 * Serializable holder for three lists of product attributes: checked baggage, hand baggage and
 * hand-baggage-only.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;
import java.util.List;

public class BaggageAttributes implements Serializable {

    protected List<ProductAttribute> checkedBaggageAttributes;
    
    protected List<ProductAttribute> handBaggageAttributes;
    
    protected List<ProductAttribute> handBaggageOnlyAttributes;
}
