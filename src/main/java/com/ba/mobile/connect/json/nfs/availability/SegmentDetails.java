/*
 * Serializable per-segment details: cabin, segment reference, selling class, fare basis code and a
 * fare break point flag, all read through getters only. The reference and flag are primitives, so
 * they read 0 and false when never set.
 */
package com.ba.mobile.connect.json.nfs.availability;

import com.ba.mobile.connect.json.nfs.Cabin;

import java.io.Serializable;

public class SegmentDetails implements Serializable {

    protected Cabin cabin;

    protected int segmentReference;

    private String sellingClass;

    private String fareBasisCode;

    private boolean fareBreakPoint;

    public Cabin getCabin() {
         return cabin;
    }


    public int getSegmentReference() {
        return segmentReference;
    }

    public String getSellingClass() {
        return sellingClass;
    }

    public String getFareBasisCode() {
        return fareBasisCode;
    }

    public boolean isFareBreakPoint() {
        return fareBreakPoint;
    }
}
