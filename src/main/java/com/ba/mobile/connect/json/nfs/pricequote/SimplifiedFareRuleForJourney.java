/*
 * Holds one journey's simplified fare rule data: the rule itself, penalty fees for same-class
 * changes, higher-class changes and refunds, the fare flights and the fare family product.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.ArrayList;
import java.util.List;

public class SimplifiedFareRuleForJourney
{

  protected SimplifiedFareRule fareRule;
  protected FareRulePenaltyFee changeToSameSellingClassPenaltyFee;
  protected FareRulePenaltyFee changeToHigherClassPenaltyFee;
  protected FareRulePenaltyFee refundPenaltyFee;
  protected List<FareFlight> fareFlight;
  protected FareFamilyProduct fareFamilyProduct;

  public SimplifiedFareRule getFareRule()
  {
    return fareRule;
  }

  public FareRulePenaltyFee getChangeToSameSellingClassPenaltyFee()
  {
    return changeToSameSellingClassPenaltyFee;
  }

  public FareRulePenaltyFee getChangeToHigherClassPenaltyFee()
  {
    return changeToHigherClassPenaltyFee;
  }

  public FareRulePenaltyFee getRefundPenaltyFee()
  {
    return refundPenaltyFee;
  }

  public List<FareFlight> getFareFlight()
  {
    // Creates and keeps an empty list on first access, so callers always get a non-null list and
    // anything they add stays in this object.
    if (fareFlight == null)
    {
      fareFlight = new ArrayList<FareFlight>();
    }
    return this.fareFlight;
  }

}
