/*
 * Simple XML mapping of the retrieve-searches reply. strict=false makes the parser ignore unknown
 * elements, and getSearches turns each CustomerSearch element into a Search.
 */
package com.ba.mobile.connect.xml;

import com.ba.mobile.connect.xml.sub.CustomerSearch;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import unnamed.Search;

@Root(name = "RetrieveSearchesResponse", strict = false)
public class RetrieveSearchesResponse
{
    /**
     * Present only on failure; the parser treats its absence as success.
     */
    @Element(name = "WSError", required = false)
    protected WSError wsError;
    /**
     * Defaults to false when the element is missing.
     */
    @Element(name = "SearchesEnabledByCustomer", required = false)
    protected boolean searchesEnabledByCustomer;
    /**
     * Inline, so CustomerSearch elements sit directly under the root element without a wrapper.
     */
    @ElementList(required = false, inline = true, name = "CustomerSearch")
    protected List<CustomerSearch> customerSearch;

    public ArrayList<Search> getSearches()
    {
        // Stays null rather than empty when the reply has no CustomerSearch elements, so callers
        // must handle null.
        ArrayList<Search> searches = null;

        if (customerSearch != null)
        {
            searches = new ArrayList<>();

            for (CustomerSearch cs : customerSearch)
            {
                searches.add(cs.toSearch());
            }
        }

        return searches;
    }

    public WSError getWsError()
    {
        return wsError;
    }

    public boolean isSearchesEnabledByCustomer()
    {
        return searchesEnabledByCustomer;
    }
}
