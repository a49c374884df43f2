/*
 * Lists the three scopes a simplified fare rule can apply to. Each holds a display string loaded
 * from string resources when the enum is initialised.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum SimplifiedFareRuleApplicability
{

  PER_LEG( ResourceStrings.getString(R.string.SIMPLIFIED_FARE_RULE_PERLEG) ),
  PER_SEGMENT( ResourceStrings.getString(R.string.SIMPLIFIED_FARE_RULE_PERSEGMENT) ),
  PER_JOURNEY( ResourceStrings.getString(R.string.SIMPLIFIED_FARE_RULE_PERJOURNEY) );
  private final String value;

  SimplifiedFareRuleApplicability(String v)
  {
    value = v;
  }

  public String value()
  {
    return value;
  }

  public static SimplifiedFareRuleApplicability fromValue(String v)
  {
    for (SimplifiedFareRuleApplicability c : SimplifiedFareRuleApplicability.values())
    {
      // Matching compares the resource string, not the constant name; a null or unmatched value
      // ends in IllegalArgumentException.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
