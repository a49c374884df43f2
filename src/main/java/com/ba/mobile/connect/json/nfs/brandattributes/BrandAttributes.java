/*
 * Holds a list of per-cabin attributes, with no constructor or accessors.
 */
package com.ba.mobile.connect.json.nfs.brandattributes;

import java.util.List;

public class BrandAttributes
{
    private List<CabinAttributes> cabinAttributes;
}
