/*
 * Checks the passenger-count controller in two parts. Stepping a type's count up or down stops at
 * that type's bound and reports whether the plus or minus control stays enabled. Validation
 * reports the infants message before the party-size message, and gives an empty string when
 * neither applies.
 */
package com.ba.mobile.selling.plan.paxselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.PassengerSelectionData;
import unnamed.StringResources;

/** The passenger-count rules that planning a trip rests on. */
@RunWith(RobolectricTestRunner.class)
public class PassengerCountRulesTest {

  /**
   * The expected messages come from the same application resources the controller is built with,
   * so both sides resolve identical strings.
   */
  private final Resources resources = RuntimeEnvironment.getApplication().getResources();
  private final PassengerCountController counter = new PassengerCountController(resources);

  @Test
  public void countsStayWithinEachTypesBounds() {
    PassengerSelectionData nineAdults = counter.incrementCount("Adult", 9);
    assertEquals(9, nineAdults.getCount());
    assertFalse(nineAdults.getPlusEnabled());

    // At one adult, decrementing keeps the count at one and disables minus, so a selection never
    // drops below one adult.
    PassengerSelectionData oneAdult = counter.decrementCount("Adult", 1);
    assertEquals(1, oneAdult.getCount());
    assertFalse(oneAdult.getMinusEnabled());

    // Infants start from zero: one step up gives 1 and enables minus, since the count can now fall
    // back.
    PassengerSelectionData oneInfant = counter.incrementCount("Infant", 0);
    assertEquals(1, oneInfant.getCount());
    assertTrue(oneInfant.getMinusEnabled());
    assertEquals(8, counter.incrementCount("Child", 8).getCount());
  }

  @Test
  public void selectionIsCheckedForInfantsFirstThenForPartySize() {
    // The arguments 2, 0, 8, 3 must give the infants message, even though the party-size rule is
    // checked after it.
    assertEquals(resources.getString(StringResources.book_too_many_infants),
        counter.validationMessage(2, 0, 8, 3));
    assertEquals(resources.getString(StringResources.book_too_many_pax),
        counter.validationMessage(4, 3, 3, 4));
    // Lowering the third argument from 3 to 2, with the rest as in the line above, clears both
    // messages to the empty string.
    assertEquals("", counter.validationMessage(4, 3, 2, 4));
  }
}
