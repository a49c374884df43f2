/*
 * Parses destination entries placed directly under a strict root, which rejects unknown elements,
 * and can be Java-serialized as a server response.
 */
package com.ba.mobile.connect.xml;

import com.ba.mobile.connect.xml.sub.Destination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import unnamed.ServerResponse;

@Root(name = "TopDestinations")
public class TopDestinations extends ServerResponse implements Serializable {

    private static final long serialVersionUID = -6956361105061465352L;

    @ElementList(name = "Destination", inline = true, required = false)
    private List<Destination> destinations;

    /**
     * Replaces a missing list with an empty one kept in the field, so callers never get null and
     * changes to the returned list persist.
     */
    public List<Destination> getDestinations() {
        if (destinations == null) {
            destinations = new ArrayList<Destination>();
        }
        return destinations;
    }

}
