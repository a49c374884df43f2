package com.ba.mobile.connect.json.nfs.availability;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders cabin combination JSON objects so that HBO fares come after the others.
 */
public final class CabinCombinationJsonComparator implements Comparator{

    /**
     * Both arguments must be JSONObject, or the cast throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareHboFare((JSONObject) o1, (JSONObject) o2);
    }

    /**
     * Comparator method for sorting of the data
     * @param jo1 object one
     * @param jo2 object two
     * @return Value below zero if jo1 is to be considered less than jo2,
     * zero if the objects are to be considered equal,
     * and a value greater than zero if jo1 is to be considered greater than jo2
     */
    public int compareHboFare(JSONObject jo1, JSONObject jo2) {
        int value = 0;
        // optBoolean reads a missing key as false, so objects without "hboFare" sort with the
        // non-HBO fares.
        boolean first = jo1.optBoolean("hboFare");
        boolean second = jo2.optBoolean("hboFare");
        if(first && ! second){
            value = 1;
        }else if (! first && second) {
            value = -1;
        }
        return value;
    }
}
