/*
 * A leg duration as a number and a unit-of-time string, held with no accessors.
 */
package com.ba.mobile.connect.json.sub;

public class LegDuration {
    private int measure;
    private String unitOfTime;
}
