package com.ba.mobile.connect.xml;

import com.ba.mobile.connect.xml.sub.Sale;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import unnamed.ServerResponse;

/**
 * The sale banners document: its Sale entries, as ConfigCache stores and reads them.
 */
@Root(name = "Sales", strict = false)
public class Sales extends ServerResponse implements Serializable {

    @ElementList(name = "Sale", inline = true, required = false)
    private List<Sale> sales;

    /**
     * Never returns null: an absent list is replaced by an empty one that is kept.
     */
    public List<Sale> getSales() {
        if (sales == null) {
            sales = new ArrayList<Sale>();
        }
        return sales;
    }
}
